/*
 * Stand-in server, part of StandInServer: the samodule's self-checks (selfcheck/...) and internal
 * inspections (inspection/...): lists, details, save with photos, modify, rectification, the two exam
 * steps, the item catalogues, approver lists and the organisation search (org/orglist.do,
 * login/searchOrgName.do). Records live in the state tables "selfcheck" and "inspection"; the
 * catalogues and organisations come from sa_check.json, approvers from the shared table "approvers",
 * canteens (names, managers) from the table "customers" when it is seeded.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.in;
import static standin.StandInServer.tokens;

class SaCheckEndpoints {

    static void register(StandInServer server) {
        try {
            server.seed("sa_check.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String t : new String[]{"selfcheck", "inspection"}) {
            boolean self = t.equals("selfcheck");
            server.on(t + "/page.do", call -> page(server, t, call));
            server.on(t + "/detail.do", call -> detail(server, t, server.find(t, "id", call.integer("id")), call));
            server.on(t + "/itemlist.do", call -> catalogue(server, t, call));
            server.on(t + "/save.do", call -> save(server, t, call, null));
            server.on(t + "/update.do", call -> save(server, t, call, server.find(t, "id", call.integer("id"))));
            server.on(t + "/change.do", call -> change(server, t, call));
            server.on(t + "/examsubmit.do", call -> exam(server, t, call, false));
            server.on(t + "/examchange.do", call -> exam(server, t, call, true));
        }
        server.on("org/selfCheckPositionList.do", call -> server.table("approvers"));
        server.on("org/inspectionCheckPositionListSubmit.do", call -> server.table("approvers"));
        server.on("org/inspectionCheckPositionListChange.do", call -> server.table("approvers"));
        server.on("org/orglist.do", call -> server.table("checkOrgs"));
        server.on("login/searchOrgName.do", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.table("checkOrgs")) {
                if (e.getAsJsonObject().get("name").getAsString().contains(call.string("name"))) {
                    rows.add(e.getAsJsonObject());
                }
            }
            return StandInServer.paged(rows, call);
        });
    }

    private static boolean self(String table) {
        return table.equals("selfcheck");
    }

    private static int userId(StandInServer.Call call) {
        return call.user.get("userId").getAsInt();
    }

    /**
     * A record waits for this user when he is the approver of its pending submission or rectification, or its
     * creator once it came back or has problems to rectify. A self-check's submission is pending at 0, passed at
     * 1 and returned at 2; an inspection's pending at 0 and 1, passed at 2 and returned at 3.
     */
    static boolean waitsFor(String table, JsonObject r, int user) {
        int submit = r.get("submitStatus").getAsInt();
        int change = r.get("changeStatus").getAsInt();
        int passed = self(table) ? 1 : 2;
        if (submit < passed || submit == passed && change == 2) {
            return r.get("nextUserId").getAsInt() == user;
        }
        return r.get("creatorId").getAsInt() == user && (submit > passed || change == 1 || change == 3 || change == 5);
    }

    private static Object page(StandInServer server, String table, StandInServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table(table)) {
            JsonObject r = e.getAsJsonObject();
            String day = r.get("checkTime").getAsString();
            JsonElement submit = call.body.get("submitStatus");
            JsonElement change = call.body.get("changeStatus");
            // From a to-do card, a record waiting for this user in either status list belongs
            boolean status = call.string("dclType").isEmpty()
                    ? in(submit, r.get("submitStatus").getAsInt()) && in(change, r.get("changeStatus").getAsInt())
                    : waitsFor(table, r, userId(call)) && (tokens(submit).contains(r.get("submitStatus").getAsString())
                            || tokens(change).contains(r.get("changeStatus").getAsString()));
            if (status
                    && (call.string("orgId").isEmpty() || server.orgOf(r.get("customerId").getAsInt()) == call.integer("orgId"))
                    && (call.string("checkTimeStart").isEmpty() || day.compareTo(call.string("checkTimeStart")) >= 0)
                    && (call.string("checkTimeEnd").isEmpty() || day.compareTo(call.string("checkTimeEnd")) <= 0)) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "customerName", "checkTime", "submitStatus", "changeStatus", "round"}) {
                    if (r.has(k)) row.add(k, r.get(k));
                }
                row.addProperty("score", score(r));
                row.addProperty("itemNum", r.getAsJsonArray("itemList").size());
                rows.add(0, row);
            }
        }
        return StandInServer.paged(rows, call);
    }

    private static double score(JsonObject r) {
        double s = 100;
        for (JsonElement e : r.getAsJsonArray("itemList")) s -= e.getAsJsonObject().get("score").getAsDouble();
        return Math.round(s * 100) / 100.0;
    }

    /** The catalogue; existLast marks the standards found in this organisation's last record. */
    private static Object catalogue(StandInServer server, String table, StandInServer.Call call) {
        List<Integer> last = new ArrayList<>();
        for (JsonElement e : server.table(table)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("customerId").getAsInt() == call.integer("customerId")) {
                last.clear();
                for (JsonElement i : r.getAsJsonArray("itemList")) last.add(i.getAsJsonObject().get("checkClassifyItemId").getAsInt());
            }
        }
        JsonArray out = server.table(self(table) ? "selfcheckItems" : "inspectionItems").deepCopy();
        for (JsonElement p : out) {
            for (JsonElement i : p.getAsJsonObject().getAsJsonArray("itemList")) {
                i.getAsJsonObject().addProperty("existLast", last.contains(i.getAsJsonObject().get("id").getAsInt()) ? 1 : 0);
            }
        }
        return out;
    }

    private static JsonObject standard(StandInServer server, String table, int id) throws StandInServer.Refused {
        for (JsonElement p : server.table(self(table) ? "selfcheckItems" : "inspectionItems")) {
            for (JsonElement i : p.getAsJsonObject().getAsJsonArray("itemList")) {
                if (i.getAsJsonObject().get("id").getAsInt() == id) {
                    JsonObject s = i.getAsJsonObject().deepCopy();
                    s.add("pid", p.getAsJsonObject().get("id"));
                    s.add("pname", p.getAsJsonObject().get("name"));
                    return s;
                }
            }
        }
        throw new StandInServer.Refused("检查标准不存在");
    }

    private static JsonArray files(StandInServer server, StandInServer.Call call, JsonElement names) {
        JsonArray out = new JsonArray();
        if (names == null || !names.isJsonArray()) return out;
        for (JsonElement n : names.getAsJsonArray()) {
            for (StandInServer.Upload u : call.files) {
                if (u.name.equals(n.getAsString())) {
                    JsonObject f = new JsonObject();
                    f.addProperty("id", server.nextId("checkFiles"));
                    f.addProperty("url", server.store(u));
                    server.table("checkFiles").add(f);
                    out.add(f);
                }
            }
        }
        return out;
    }

    private static int flag(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? Integer.parseInt(o.get(key).getAsString()) : 0;
    }

    private static void next(JsonObject r, StandInServer server, StandInServer.Call call) {
        r.addProperty("nextUserId", call.integer("nextUserId"));
        r.addProperty("nextOrgId", call.integer("nextOrgId"));
        r.addProperty("nextPositionKey", call.string("nextPositionKey"));
        r.addProperty("nextUserName", server.approverName(call.integer("nextUserId")));
    }

    /** save.do (r null) and update.do: the form with its problems; photos named in fileNameList. */
    private static Object save(StandInServer server, String table, StandInServer.Call call, JsonObject r) throws StandInServer.Refused {
        JsonObject b = call.body;
        boolean approval = self(table) || !b.has("submitStatusBool") || b.get("submitStatusBool").getAsBoolean();
        if (call.integer("customerId") == 0) throw new StandInServer.Refused("请选择被检查的餐饮中心");
        if (approval && call.integer("nextUserId") == 0) throw new StandInServer.Refused("请选择审核人员");
        if (r == null) {
            r = new JsonObject();
            r.addProperty("id", server.nextId(table));
            r.addProperty("creatorId", userId(call));
            r.add("itemList", new JsonArray());
            r.add("workFlowList", new JsonArray());
            server.table(table).add(r);
        } else if (r.get("creatorId").getAsInt() != userId(call)) {
            throw new StandInServer.Refused("无修改权限");
        }
        int customerId = call.integer("customerId");
        List<String> path = new ArrayList<>();
        List<JsonObject> trail = StandInServer.trail(server.table("customers"), customerId);
        for (JsonObject level : trail) path.add(level.get("name").getAsString());
        JsonObject c = trail.isEmpty() ? null : trail.get(trail.size() - 1);
        r.addProperty("customerId", customerId);
        r.addProperty("orgId", server.orgOf(customerId));
        r.addProperty("customerName", c != null ? c.get("name").getAsString() : "餐厅" + customerId);
        r.addProperty("customerTopName", path.isEmpty() ? "" : path.get(0));
        r.addProperty("customerLevelName", path.size() > 1 ? path.get(path.size() - 2) : "");
        JsonArray levels = new JsonArray();
        for (String p : path) levels.add(p);
        r.add("orgLevelNameList", levels);
        r.add("userNameList", c != null && c.has("userNameList") ? c.get("userNameList") : new JsonArray());
        r.addProperty("checkTime", call.string("checkTime"));
        if (b.has("round")) r.addProperty("round", call.integer("round"));
        JsonArray items = r.getAsJsonArray("itemList");
        List<String> delItems = new ArrayList<>();
        List<String> delFiles = new ArrayList<>();
        if (b.has("delItemIds")) for (JsonElement e : b.getAsJsonArray("delItemIds")) delItems.add(e.getAsString());
        if (b.has("delFileIds")) for (JsonElement e : b.getAsJsonArray("delFileIds")) delFiles.add(e.getAsString());
        removeIf(items, e -> delItems.contains(e.getAsJsonObject().get("id").getAsString()));
        for (JsonElement e : items) {
            removeIf(e.getAsJsonObject().getAsJsonArray("submitFiles"), f -> delFiles.contains(f.getAsJsonObject().get("id").getAsString()));
        }
        for (JsonElement e : b.getAsJsonArray("itemList")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject item = null;
            if (in.has("id") && !in.get("id").getAsString().isEmpty()) {
                for (JsonElement old : items) {
                    if (old.getAsJsonObject().get("id").getAsString().equals(in.get("id").getAsString())) item = old.getAsJsonObject();
                }
            }
            if (item == null) {
                item = standard(server, table, flag(in, "checkClassifyItemId"));
                item.addProperty("checkClassifyItemId", item.get("id").getAsInt());
                item.addProperty("id", server.nextId("checkItems"));
                server.table("checkItems").add(item);
                item.add("submitFiles", new JsonArray());
                item.add("changeFiles", new JsonArray());
                items.add(item);
            }
            item.add("submitMark", in.get("submitMark"));
            item.addProperty("severityLevel", flag(in, "severityLevel"));
            // 0 未整改 for a problem to rectify, 4 (no status) when none is needed
            item.addProperty("changeStatus", flag(in, "changeStatus") == 1 ? 0 : 4);
            item.getAsJsonArray("submitFiles").addAll(files(server, call, in.get("fileNameList")));
        }
        if (items.size() == 0) throw new StandInServer.Refused("请添加检查问题");
        r.addProperty("changeStatus", 0);
        if (approval) {
            r.addProperty("submitStatus", 0);
            next(r, server, call);
        } else {
            r.addProperty("submitStatus", 2);
            r.addProperty("changeStatus", rectifyLeft(r) ? 1 : 4);
            r.addProperty("nextUserId", 0);
        }
        StandInServer.flow(r, call.user, b.has("delItemIds") ? "修改后重新提交" : "提交");
        return null;
    }

    private static void removeIf(JsonArray array, java.util.function.Predicate<JsonElement> test) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (test.test(array.get(i))) array.remove(i);
        }
    }

    private static boolean rectifyLeft(JsonObject r) {
        for (JsonElement e : r.getAsJsonArray("itemList")) {
            int s = e.getAsJsonObject().get("changeStatus").getAsInt();
            if (s == 0 || s == 3) return true;
        }
        return false;
    }

    /** change.do: the rectified problems go to 1 (待审) and the record to 2 (整改待审核). */
    private static Object change(StandInServer server, String table, StandInServer.Call call) throws StandInServer.Refused {
        JsonObject r = server.find(table, "id", call.integer("id"));
        if (r.get("creatorId").getAsInt() != userId(call)) throw new StandInServer.Refused("无整改权限");
        if (call.integer("nextUserId") == 0) throw new StandInServer.Refused("请选择审核人员");
        for (JsonElement e : call.body.getAsJsonArray("itemList")) {
            JsonObject in = e.getAsJsonObject();
            for (JsonElement old : r.getAsJsonArray("itemList")) {
                JsonObject item = old.getAsJsonObject();
                if (item.get("id").getAsString().equals(in.get("id").getAsString())) {
                    if (in.get("changeMark").getAsString().isEmpty()) throw new StandInServer.Refused("请输入整改内容");
                    item.add("changeMark", in.get("changeMark"));
                    item.addProperty("changeStatus", 1);
                    item.getAsJsonArray("changeFiles").addAll(files(server, call, in.get("fileNameList")));
                }
            }
        }
        r.addProperty("changeStatus", 2);
        next(r, server, call);
        StandInServer.flow(r, call.user, "提交整改");
        return null;
    }

    /** An exam step by the next approver: result "0" passes, "1" rejects (a remark is required). */
    private static Object exam(StandInServer server, String table, StandInServer.Call call, boolean change) throws StandInServer.Refused {
        JsonObject r = server.find(table, "id", call.integer("id"));
        int passed = self(table) ? 1 : 2;
        boolean pending = change ? r.get("submitStatus").getAsInt() == passed && r.get("changeStatus").getAsInt() == 2
                : r.get("submitStatus").getAsInt() < passed;
        if (!pending || r.get("nextUserId").getAsInt() != userId(call)) throw new StandInServer.Refused("无审核权限");
        boolean pass = call.integer("result") == 0;
        if (!pass && call.string("mark").isEmpty()) throw new StandInServer.Refused("请输入审核意见");
        if (!change) {
            if (pass) {
                r.addProperty("submitStatus", passed);
                r.addProperty("changeStatus", rectifyLeft(r) ? 1 : 4);
            } else {
                r.addProperty("submitStatus", passed + 1);
            }
        } else {
            for (JsonElement e : r.getAsJsonArray("itemList")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("changeStatus").getAsInt() == 1) item.addProperty("changeStatus", pass ? 2 : 3);
            }
            r.addProperty("changeStatus", pass ? (rectifyLeft(r) ? 3 : 4) : 5);
        }
        StandInServer.examinedBy(r, call.user);
        if (pass) {
            r.addProperty("nextUserId", 0);
            r.addProperty("nextUserName", "");
        }
        StandInServer.flow(r, call.user, (pass ? "通过" : "不通过") + (call.string("mark").isEmpty() ? "" : "：" + call.string("mark")));
        return null;
    }

    /** The detail: problems grouped by project, scores, counts and what this user may do. */
    private static Object detail(StandInServer server, String table, JsonObject r, StandInServer.Call call) {
        JsonObject d = r.deepCopy();
        Map<Integer, JsonObject> classify = new LinkedHashMap<>();
        int changed = 0;
        for (JsonElement e : r.getAsJsonArray("itemList")) {
            JsonObject item = e.getAsJsonObject();
            int pid = item.get("pid").getAsInt();
            classify.computeIfAbsent(pid, k -> {
                JsonObject c = new JsonObject();
                c.addProperty("id", pid);
                c.add("name", item.get("pname"));
                c.add("itemList", new JsonArray());
                return c;
            }).getAsJsonArray("itemList").add(item);
            if (item.get("changeStatus").getAsInt() == 2) changed++;
        }
        JsonArray list = new JsonArray();
        classify.values().forEach(list::add);
        d.add("classifyList", list);
        d.remove("itemList");
        d.addProperty("score", score(r));
        d.addProperty("itemNum", r.getAsJsonArray("itemList").size());
        d.addProperty("changeNum", changed);
        int user = userId(call);
        boolean exam = r.get("nextUserId").getAsInt() == user;
        boolean creator = r.get("creatorId").getAsInt() == user;
        d.addProperty("examAuth", exam);
        d.addProperty("submitAuth", creator);
        d.addProperty("operateAuth", waitsFor(table, r, user));
        d.addProperty("orgName", server.orgName(r.get("orgId").getAsInt()));
        return d;
    }
}
