/*
 * Stand-in server, part of StandInServer: the samodule's core area. Pending counts of the home page
 * (login/taskcount.do, counted from the records of the other samodule areas that wait for the user, by the
 * rules of their lists: tables "selfcheck", "xycheck", "inspection", "safetypenalty", "specialpenalty"), the
 * user's organisations and the switch between them, the canteen trees of the pickers, employee health
 * records, restaurant licences, food releases with their approval chain and rapid tests. Canteens,
 * licences, employees and rapid tests are seeded from sa_core.json; approvers come from the shared table
 * "approvers".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class SaCoreEndpoints {

    static void register(StandInServer server) {
        try {
            server.seed("sa_core.json");
            // A licence's image is a file of the stand-in's own, served like an upload
            for (JsonElement e : server.table("customerInfos")) {
                JsonObject info = e.getAsJsonObject();
                if (info.has("certificateImage")) {
                    try (InputStream in = SaCoreEndpoints.class.getResourceAsStream(info.get("certificateImage").getAsString())) {
                        info.addProperty("certificateUrl", server.store(new StandInServer.Upload(info.get("certificateImage").getAsString(), in.readAllBytes())));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.on("login/taskcount.do", call -> taskCount(server, call.user, 0));
        server.on("login/orglist.do", call -> orgList(server, call));
        server.on("login/changeloginorg.do", call -> changeOrg(call));
        server.on("login/customerlist.do", call -> {
            JsonArray tops = new JsonArray();
            for (JsonElement e : server.table("customers")) {
                if (e.getAsJsonObject().get("orgId").getAsInt() == call.user.get("orgId").getAsInt()) tops.add(e);
            }
            return tops;
        });
        server.on("login/customerlistByName.do", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.table("customers")) {
                if (e.getAsJsonObject().get("name").getAsString().contains(call.string("name"))) rows.add(e.getAsJsonObject());
            }
            return StandInServer.paged(rows, call);
        });
        server.on("login/topcustomerlist.do", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.table("customers")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("name").getAsString().contains(call.string("name"))) {
                    JsonObject row = new JsonObject();
                    row.add("id", c.get("id"));
                    row.add("name", c.get("name"));
                    rows.add(row);
                }
            }
            return StandInServer.paged(rows, call);
        });
        server.on("employee/page.do", call -> employeePage(server, call));
        server.on("employee/detail.do", call -> employee(server.find("employees", "id", call.integer("id")), call));
        server.on("employee/save.do", call -> saveEmployee(server, call, null));
        server.on("employee/update.do", call -> saveEmployee(server, call, server.find("employees", "id", call.integer("id"))));
        server.on("employee/delete.do", call -> {
            JsonObject r = server.find("employees", "id", call.integer("id"));
            if (!call.user.get("employeeAuth").getAsBoolean()) throw new StandInServer.Refused("无操作权限");
            server.table("employees").remove(r);
            return "success";
        });
        server.on("customerinfo/page.do", call -> customerPage(server, call));
        server.on("customerinfo/detail.do", call -> customerInfo(server,
                call.string("customerId").isEmpty() ? call.integer("id") : call.integer("customerId"), true));
        server.on("foodrelease/page.do", call -> releasePage(server, call));
        server.on("foodrelease/detail.do", call -> releaseDetail(server, server.find("foodreleases", "id", call.integer("id")), call));
        server.on("foodrelease/userorg.do", call -> approvers(server, call));
        server.on("foodrelease/save.do", call -> saveRelease(server, call));
        server.on("foodrelease/exam.do", call -> examRelease(server, call));
        server.on("fast/page.do", call -> fastPage(server, call));
        server.on("fast/detail.do", call -> {
            JsonObject d = server.find("fastTests", "id", call.integer("id")).deepCopy();
            d.add("orgLevelNameList", levels(server, d.get("customerId").getAsInt()));
            d.addProperty("operateAuth", call.user.get("fastcheckAuth").getAsBoolean());
            return d;
        });
        server.on("fast/submitCheck.do", call -> submitFast(server, call));
    }

    // ---- pending counts and organisations ----

    /** The records of an area waiting for the user, as its lists keep them, of one organisation (0: any). */
    private static int count(StandInServer server, String table, JsonObject user, int orgId, String field, int... values) {
        int n = 0;
        for (JsonElement e : server.table(table)) {
            JsonObject r = e.getAsJsonObject();
            boolean waits = table.equals("selfcheck") || table.equals("inspection")
                    ? SaCheckEndpoints.waitsFor(table, r, user.get("userId").getAsInt()) : SaPenaltyEndpoints.waitsFor(r, user);
            if (waits && (orgId == 0 || server.orgOf(r.get("customerId").getAsInt()) == orgId) && r.has(field)) {
                for (int v : values) if (r.get(field).getAsInt() == v) n++;
            }
        }
        return n;
    }

    /** The home page's pending counts of the user, computed from the other areas' records. */
    private static JsonObject taskCount(StandInServer server, JsonObject user, int orgId) {
        JsonObject d = new JsonObject();
        String[][] groups = {{"selfcheck", "selfcheck", "0", "2"}, {"xycheck", "xycheck", "0", "2"}, {"inspection", "inspection", "0,1", "3"}};
        for (String[] g : groups) {
            int total = 0;
            int stay = 0;
            for (String s : g[2].split(",")) stay += count(server, g[0], user, orgId, "submitStatus", Integer.parseInt(s));
            int no = count(server, g[0], user, orgId, "submitStatus", Integer.parseInt(g[3]));
            d.addProperty(g[1] + "StayCount", stay);
            d.addProperty(g[1] + "FalseCount", no);
            total += stay + no;
            String[] names = {"One", "Two", "Three", "Four"};
            int[] changes = {1, 2, 3, 5};
            for (int i = 0; i < 4; i++) {
                int c = count(server, g[0], user, orgId, "changeStatus", changes[i]);
                d.addProperty(g[1] + "True" + names[i] + "Count", c);
                total += c;
            }
            d.addProperty(g[1] + "Count", total);
        }
        for (String[] g : new String[][]{{"safetypenalty", "safePenal"}, {"specialpenalty", "special"}}) {
            d.addProperty(g[1] + "StayCount", count(server, g[0], user, orgId, "submitStatus", 0));
            d.addProperty(g[1] + "FalseCount", count(server, g[0], user, orgId, "submitStatus", 2));
            d.addProperty(g[1] + "TrueCount", count(server, g[0], user, orgId, "submitStatus", 1));
        }
        return d;
    }

    private static JsonArray orgList(StandInServer server, StandInServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.user.getAsJsonArray("userOrgList")) {
            JsonObject org = e.getAsJsonObject().deepCopy();
            JsonObject counts = taskCount(server, call.user, org.get("orgId").getAsInt());
            int total = 0;
            for (String k : new String[]{"selfcheckCount", "xycheckCount", "inspectionCount",
                    "safePenalStayCount", "safePenalFalseCount", "specialStayCount", "specialFalseCount"}) {
                total += counts.get(k).getAsInt();
            }
            org.addProperty("totalTaskCount", total);
            list.add(org);
        }
        return list;
    }

    /** Switches the session to one of the user's organisations and answers its rights. */
    private static JsonObject changeOrg(StandInServer.Call call) throws StandInServer.Refused {
        for (JsonElement e : call.user.getAsJsonArray("userOrgList")) {
            JsonObject org = e.getAsJsonObject();
            if (org.get("orgId").getAsInt() == call.integer("orgId")
                    && org.get("positionKey").getAsString().equals(call.string("positionKey"))) {
                for (String k : new String[]{"orgId", "orgName", "positionKey", "positionName"}) call.user.add(k, org.get(k));
                JsonObject reply = org.deepCopy();
                for (String k : new String[]{"inspectionAuth", "xycheckAuth", "fastcheckAuth", "selfcheckAuth", "safetypenaltyAuth",
                        "specialpenaltyAuth", "foodreleaseAuth", "employeeAuth", "qxhjsbAuth", "userType"}) {
                    reply.add(k, org.has(k) ? org.get(k) : call.user.get(k));
                }
                return reply;
            }
        }
        throw new StandInServer.Refused("无该组织的权限");
    }

    // ---- helpers ----

    /** A filter value: absent or empty matches all, else a comma list ("0,2," keeps 0 and 2). */
    private static boolean in(StandInServer.Call call, String key, int value) {
        return StandInServer.in(call.body.get(key), value);
    }

    private static boolean between(StandInServer.Call call, String from, String to, String day) {
        return (call.string(from).isEmpty() || day.compareTo(call.string(from)) >= 0)
                && (call.string(to).isEmpty() || day.compareTo(call.string(to)) <= 0);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String inMonths(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The names of the canteen tree from the top down to the canteen. */
    private static JsonArray levels(StandInServer server, int customerId) {
        JsonArray out = new JsonArray();
        for (JsonObject level : StandInServer.trail(server.table("customers"), customerId)) out.add(level.get("name"));
        return out;
    }

    // ---- employees ----

    /** 0 valid, 1 expiring within a month, 2 expired, 3 none. */
    private static int certificateStatus(JsonObject r) {
        String end = r.get("healthCertificateEnd").getAsString();
        if (end.isEmpty()) return 3;
        if (end.compareTo(today()) < 0) return 2;
        return end.compareTo(inMonths(1)) <= 0 ? 1 : 0;
    }

    private static JsonObject employee(JsonObject r, StandInServer.Call call) {
        JsonObject d = r.deepCopy();
        d.addProperty("healthCertificateStatus", certificateStatus(r));
        d.add("orgLevelNameList", new JsonArray());
        d.getAsJsonArray("orgLevelNameList").add(r.get("customerName"));
        d.addProperty("operateAuth", call.user.get("employeeAuth").getAsBoolean());
        return d;
    }

    private static Object employeePage(StandInServer server, StandInServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("employees")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("orgId").getAsInt() == call.user.get("orgId").getAsInt()
                    && in(call, "healthCertificateStatus", certificateStatus(r)) && in(call, "jobStatus", r.get("jobStatus").getAsInt())
                    && r.get("name").getAsString().contains(call.string("name"))) {
                rows.add(0, employee(r, call));
            }
        }
        return StandInServer.paged(rows, call);
    }

    private static Object saveEmployee(StandInServer server, StandInServer.Call call, JsonObject r) throws StandInServer.Refused {
        if (!call.user.get("employeeAuth").getAsBoolean()) throw new StandInServer.Refused("无操作权限");
        if (call.string("name").trim().isEmpty()) throw new StandInServer.Refused("请输入姓名");
        if (r == null) {
            r = new JsonObject();
            r.addProperty("id", server.nextId("employees"));
            r.add("orgId", call.user.get("orgId"));
            r.add("customerName", call.user.get("orgName"));
            server.table("employees").add(r);
        }
        for (String k : new String[]{"name", "position", "healthCertificateStart", "healthCertificateEnd", "mark"}) {
            r.addProperty(k, call.string(k));
        }
        r.addProperty("jobStatus", call.integer("jobStatus"));
        return "success";
    }

    // ---- restaurant licences ----

    /** 0 valid, 1..3 expiring within 1..3 months, 4 expired, 5 none. */
    private static int licenceStatus(JsonObject info) {
        String end = info.get("certificateEnd").getAsString();
        if (end.isEmpty()) return 5;
        if (end.compareTo(today()) < 0) return 4;
        for (int m = 1; m <= 3; m++) if (end.compareTo(inMonths(m)) <= 0) return m;
        return 0;
    }

    private static JsonObject customerInfo(StandInServer server, int customerId, boolean detail) throws StandInServer.Refused {
        JsonObject info = server.find("customerInfos", "customerId", customerId).deepCopy();
        JsonArray levels = levels(server, customerId);
        info.addProperty("customerName", levels.isEmpty() ? "" : levels.get(levels.size() - 1).getAsString());
        info.addProperty("orgId", server.orgOf(customerId));
        info.addProperty("certificateStatus", licenceStatus(info));
        if (detail) {
            info.add("orgLevelNameList", levels);
        }
        return info;
    }

    private static Object customerPage(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("customerInfos")) {
            JsonObject r = customerInfo(server, e.getAsJsonObject().get("customerId").getAsInt(), false);
            if (in(call, "certificateStatus", r.get("certificateStatus").getAsInt())
                    && in(call, "businessNature", r.get("businessNature").getAsInt())
                    && in(call, "unitNature", r.get("unitNature").getAsInt())
                    && in(call, "businessModel", r.get("businessModel").getAsInt())
                    && (call.integer("orgId") == 0 || r.get("orgId").getAsInt() == call.integer("orgId"))) {
                rows.add(r);
            }
        }
        return StandInServer.paged(rows, call);
    }

    // ---- food releases ----

    private static Object releasePage(StandInServer server, StandInServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("foodreleases")) {
            JsonObject r = e.getAsJsonObject();
            if (in(call, "status", r.get("status").getAsInt())
                    && between(call, "createTimeStart", "createTimeEnd", r.get("createTime").getAsString())
                    && (call.integer("orgId") == 0 || r.get("orgId").getAsInt() == call.integer("orgId"))) {
                rows.add(0, r);
            }
        }
        return StandInServer.paged(rows, call);
    }

    private static boolean lastNode(StandInServer server, JsonObject r) {
        return r.get("examNode").getAsInt() + 1 >= server.state.get("foodReleaseExamNodes").getAsInt();
    }

    private static JsonObject releaseDetail(StandInServer server, JsonObject r, StandInServer.Call call) {
        JsonObject d = r.deepCopy();
        d.addProperty("lastExamNode", lastNode(server, r));
        d.addProperty("examAuth", r.get("status").getAsInt() == 0
                && r.get("nextUserId").getAsInt() == call.user.get("userId").getAsInt());
        JsonArray levels = new JsonArray();
        levels.add(r.get("customerName"));
        d.add("orgLevelNameList", levels);
        return d;
    }

    /** The approvers that may take the next step: those of the shared list whose home page has the food release list. */
    private static JsonArray approvers(StandInServer server, StandInServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.table("approvers")) {
            for (JsonElement u : server.table("users")) {
                if (u.getAsJsonObject().get("userId").equals(e.getAsJsonObject().get("userId"))
                        && u.getAsJsonObject().get("userType").getAsInt() != 1) {
                    list.add(e);
                }
            }
        }
        return list;
    }

    private static void step(JsonObject r, StandInServer.Call call, String mark) {
        JsonObject flow = new JsonObject();
        flow.add("userName", call.user.get("userName"));
        flow.add("positionName", call.user.get("positionName"));
        flow.addProperty("operateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        flow.addProperty("mark", mark);
        r.getAsJsonArray("workFlowList").add(flow);
    }

    private static void next(JsonObject r, StandInServer.Call call) throws StandInServer.Refused {
        if (call.integer("nextUserId") == 0) throw new StandInServer.Refused("请选择审批人");
        r.addProperty("nextUserId", call.integer("nextUserId"));
        r.addProperty("nextOrgId", call.integer("nextOrgId"));
        r.addProperty("nextPositionKey", call.string("nextPositionKey"));
    }

    private static Object saveRelease(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        for (String k : new String[]{"startTime", "endTime", "reason", "jggy", "jjpz", "syfw", "syrs"}) {
            if (call.string(k).trim().isEmpty()) throw new StandInServer.Refused("请填写完整的解禁信息");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", server.nextId("foodreleases"));
        r.addProperty("project", call.integer("project"));
        for (String k : new String[]{"category", "startTime", "endTime", "reason", "jggy", "jjpz", "syfw", "syrs"}) {
            r.addProperty(k, call.string(k));
        }
        r.addProperty("status", 0);
        r.addProperty("examNode", 0);
        r.addProperty("createTime", today());
        r.add("orgId", call.user.get("orgId"));
        r.add("customerName", call.user.get("orgName"));
        r.add("creatorId", call.user.get("userId"));
        r.add("userName", call.user.get("userName"));
        r.add("workFlowList", new JsonArray());
        next(r, call);
        step(r, call, "提交申请");
        server.table("foodreleases").add(r);
        return null;
    }

    /** One exam step: pass (0) goes to the next approver or, on the last node, ends passed; reject (1) ends. */
    private static Object examRelease(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        JsonObject r = server.find("foodreleases", "id", call.integer("id"));
        if (r.get("status").getAsInt() != 0 || r.get("nextUserId").getAsInt() != call.user.get("userId").getAsInt()) {
            throw new StandInServer.Refused("无审批权限");
        }
        boolean pass = call.integer("result") == 0;
        if (!pass && call.string("mark").trim().isEmpty()) throw new StandInServer.Refused("请输入审批意见");
        if (pass && !lastNode(server, r)) {
            next(r, call);
            r.addProperty("examNode", r.get("examNode").getAsInt() + 1);
        } else {
            r.addProperty("status", pass ? 1 : 2);
            r.addProperty("nextUserId", 0);
        }
        step(r, call, (pass ? "审核通过" : "审核不通过") + (call.string("mark").isEmpty() ? "" : "：" + call.string("mark")));
        return null;
    }

    // ---- rapid tests ----

    private static Object fastPage(StandInServer server, StandInServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("fastTests")) {
            JsonObject r = e.getAsJsonObject();
            if (in(call, "status", r.get("status").getAsInt())
                    && between(call, "startTime", "endTime", r.get("checkTime").getAsString())
                    && (call.integer("orgId") == 0 || r.get("orgId").getAsInt() == call.integer("orgId"))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "customerName", "checkTime", "status"}) row.add(k, r.get(k));
                rows.add(0, row);
            }
        }
        return StandInServer.paged(rows, call);
    }

    private static Object submitFast(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        if (!call.user.get("fastcheckAuth").getAsBoolean()) throw new StandInServer.Refused("无操作权限");
        JsonObject r = server.find("fastTests", "id", call.integer("id"));
        if (r.get("status").getAsInt() != 0) throw new StandInServer.Refused("该检测已录入结果");
        List<JsonObject> materials = new ArrayList<>();
        for (JsonElement d : r.getAsJsonArray("details")) {
            for (JsonElement m : d.getAsJsonObject().getAsJsonArray("materialDetails")) materials.add(m.getAsJsonObject());
        }
        JsonArray results = call.body.has("details") ? call.body.getAsJsonArray("details") : new JsonArray();
        for (JsonObject m : materials) {
            JsonObject result = null;
            for (JsonElement e : results) {
                if (e.getAsJsonObject().get("id").getAsInt() == m.get("id").getAsInt()) result = e.getAsJsonObject();
            }
            if (result == null || !result.has("qualified")
                    || result.get("qualified").getAsInt() == 1 && !result.has("dealWith")) {
                throw new StandInServer.Refused("请录入全部检测结果");
            }
        }
        for (JsonElement e : results) {
            JsonObject result = e.getAsJsonObject();
            for (JsonObject m : materials) {
                if (m.get("id").getAsInt() == result.get("id").getAsInt()) {
                    m.add("qualified", result.get("qualified"));
                    if (result.has("dealWith")) m.add("dealWith", result.get("dealWith"));
                }
            }
        }
        r.addProperty("status", 1);
        return null;
    }
}
