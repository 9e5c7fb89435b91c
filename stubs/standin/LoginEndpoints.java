/*
 * Stand-in server, part of StandInServer: log in, log out, and the session each later call needs.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LoginEndpoints {

    static void register(StandInServer server) {
        server.open("login/login.do", call -> {
            for (JsonElement e : server.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("loginMobile").getAsString().equals(call.string("loginMobile"))) {
                    if (!user.get("password").getAsString().equals(call.string("loginPassword"))) {
                        throw new StandInServer.Refused("密码错误");
                    }
                    JsonObject data = user.deepCopy();
                    data.remove("password");
                    data.addProperty("token", server.newSession(user));
                    return data;
                }
            }
            throw new StandInServer.Refused("该账号不存在");
        });
        server.on("login/logout.do", call -> {
            server.endSession(call.token);
            return null;
        });
    }
}
