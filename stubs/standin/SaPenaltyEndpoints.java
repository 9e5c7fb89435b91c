/*
 * Stand-in server, part of StandInServer: the samodule's safety penalties (safetypenalty/...), special
 * incentives (specialpenalty/...) and third-party checks (xycheck/...), with their approver lists (org/...).
 * Records live in the state tables "safetypenalty", "specialpenalty" and "xycheck"; the item catalogues and
 * approvers come from sa_pen.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.in;
import static standin.StandInServer.tokens;

class SaPenaltyEndpoints {

    static void register(StandInServer server) {
        try {
            server.seed("sa_pen.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String t : new String[]{"safetypenalty", "specialpenalty", "xycheck"}) {
            server.on(t + "/page.do", call -> page(server, t, call));
            server.on(t + "/detail.do", call -> detail(server, t, call));
        }
        server.on("safetypenalty/safetypenaltylist.do", call -> catalogue(server, "penaltyItems", call));
        server.on("specialpenalty/specialpenaltylist.do", call -> catalogue(server, "incentiveItems", call));
        server.on("xycheck/itemlist.do", call -> server.table("thirdCheckItems"));
        server.on("org/safetyPenaltyCheckPositionListSubmit.do", call -> approvers(server, call));
        server.on("org/specialCheckPositionListSubmit.do", call -> approvers(server, call));
        server.on("org/xyCheckPositionListSubmit.do", call -> approvers(server, call));
        server.on("org/xyCheckPositionListChange.do", call -> approvers(server, call));
        server.on("safetypenalty/save.do", call -> save(server, "safetypenalty", call, null));
        server.on("specialpenalty/save.do", call -> save(server, "specialpenalty", call, null));
        server.on("xycheck/save.do", call -> save(server, "xycheck", call, null));
        server.on("safetypenalty/update.do", call -> save(server, "safetypenalty", call, server.find("safetypenalty", "id", call.integer("id"))));
        server.on("specialpenalty/update.do", call -> save(server, "specialpenalty", call, server.find("specialpenalty", "id", call.integer("id"))));
        server.on("xycheck/update.do", call -> save(server, "xycheck", call, server.find("xycheck", "id", call.integer("id"))));
        server.on("safetypenalty/examine.do", call -> examine(server, "safetypenalty", call, false));
        server.on("specialpenalty/examine.do", call -> examine(server, "specialpenalty", call, false));
        server.on("xycheck/examsubmit.do", call -> examine(server, "xycheck", call, false));
        server.on("xycheck/examchange.do", call -> examine(server, "xycheck", call, true));
        server.on("xycheck/change.do", call -> change(server, call));
    }

    /** Lists filtered (status lists OR-ed, empty tokens dropped), newest first, paged, with the total. */
    private static Object page(StandInServer server, String table, StandInServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table(table)) {
            JsonObject r = e.getAsJsonObject();
            int submit = r.get("submitStatus").getAsInt();
            int change = r.has("changeStatus") ? r.get("changeStatus").getAsInt() : 0;
            // From a to-do card, a record waiting for this user in either status list belongs
            boolean status = call.string("dclType").isEmpty()
                    ? in(call.body.get("submitStatus"), submit) && in(call.body.get("changeStatus"), change)
                    : waitsFor(r, call.user) && (tokens(call.body.get("submitStatus")).contains(String.valueOf(submit))
                            || tokens(call.body.get("changeStatus")).contains(String.valueOf(change)));
            if (!status
                    || !call.string("checkId").isEmpty() && r.get("checkId").getAsInt() != call.integer("checkId")
                    || !call.string("orgId").isEmpty() && server.orgOf(r.get("customerId").getAsInt()) != call.integer("orgId")
                    || !call.string("checkTimeStart").isEmpty() && r.get("checkTime").getAsString().compareTo(call.string("checkTimeStart")) < 0
                    || !call.string("checkTimeEnd").isEmpty() && r.get("checkTime").getAsString().compareTo(call.string("checkTimeEnd")) > 0) {
                continue;
            }
            rows.add(0, r.deepCopy());
        }
        JsonObject answer = StandInServer.paged(rows, call);
        for (JsonElement row : answer.getAsJsonArray("list")) {
            row.getAsJsonObject().remove("itemModelList");
            row.getAsJsonObject().remove("classifyList");
            row.getAsJsonObject().remove("workFlowList");
        }
        return answer;
    }

    /** A record waits for the user: its approver while pending, its creator when returned or to rectify. */
    static boolean waitsFor(JsonObject r, JsonObject user) {
        int status = r.get("submitStatus").getAsInt();
        int change = r.has("changeStatus") ? r.get("changeStatus").getAsInt() : 0;
        int uid = user.get("userId").getAsInt();
        if (status == 0 || status == 1 && change == 2) {
            return r.get("nextUserId").getAsInt() == uid;
        }
        return r.get("createUserId").getAsInt() == uid && (status == 2 || status == 1 && (change == 1 || change == 3 || change == 5));
    }

    private static Object detail(StandInServer server, String table, StandInServer.Call call) throws StandInServer.Refused {
        JsonObject r = server.find(table, "id", call.integer("id")).deepCopy();
        r.addProperty("operateAuth", waitsFor(r, call.user));
        return r;
    }

    private static Object catalogue(StandInServer server, String table, StandInServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.table(table)) {
            if (e.getAsJsonObject().get("name").getAsString().contains(call.string("name"))) {
                list.add(e);
            }
        }
        return list;
    }

    /** Everyone in the seed's approver list but the caller. */
    private static Object approvers(StandInServer server, StandInServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.table("approvers")) {
            if (e.getAsJsonObject().get("userId").getAsInt() != call.user.get("userId").getAsInt()) {
                list.add(e);
            }
        }
        return list;
    }

    private static JsonObject named(StandInServer server, String table, int id) {
        for (JsonElement e : server.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id) {
                return o;
            }
            if (o.has("itemList")) {
                for (JsonElement i : o.getAsJsonArray("itemList")) {
                    if (i.getAsJsonObject().get("id").getAsInt() == id) {
                        JsonObject item = i.getAsJsonObject().deepCopy();
                        item.addProperty("pid", o.get("id").getAsInt());
                        item.addProperty("pname", o.get("name").getAsString());
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /** Saves a new record (old == null) or updates a returned one; either way it goes (back) to approval. */
    private static Object save(StandInServer server, String table, StandInServer.Call call, JsonObject old) throws StandInServer.Refused {
        JsonObject b = call.body;
        if (b.get("customerId") == null || call.integer("customerId") == 0) {
            throw new StandInServer.Refused("请选择被检查的餐饮中心");
        }
        JsonArray items = b.has("itemList") ? b.getAsJsonArray("itemList") : new JsonArray();
        if (items.size() == 0) {
            throw new StandInServer.Refused("请添加问题");
        }
        boolean third = table.equals("xycheck");
        boolean approval = third || b.has("submitStatusBool") && b.get("submitStatusBool").getAsBoolean();
        if (approval && call.integer("nextUserId") == 0) {
            throw new StandInServer.Refused("请选择审核人");
        }
        int customerId = call.integer("customerId");
        List<JsonObject> trail = StandInServer.trail(server.table("customers"), customerId);
        if (trail.isEmpty()) {
            throw new StandInServer.Refused("餐厅不存在");
        }
        JsonObject r = old != null ? old : new JsonObject();
        if (old == null) {
            r.addProperty("id", server.nextId(table));
            r.addProperty("createUserId", call.user.get("userId").getAsInt());
            r.add("workFlowList", new JsonArray());
            server.table(table).add(r);
        }
        int orgId = server.orgOf(customerId);
        r.addProperty("orgId", orgId);
        r.addProperty("orgName", server.orgName(orgId));
        JsonArray levels = new JsonArray();
        levels.add(r.get("orgName"));
        for (JsonObject level : trail) {
            levels.add(level.get("name"));
        }
        JsonObject customer = trail.get(trail.size() - 1);
        r.addProperty("customerId", customerId);
        r.add("customerName", customer.get("name"));
        r.add("customerTopName", levels.get(1));
        r.addProperty("customerLevelName", customer.get("name").getAsString());
        r.add("orgLevelNameList", levels);
        for (String key : new String[]{"checkTime", "customerManager", "checkId", "lastOne", "checkType", "round"}) {
            if (b.has(key)) {
                r.add(key, b.get(key));
            }
        }
        if (r.has("checkId")) {
            r.addProperty("checkDept", dept(server, r.get("checkId").getAsInt()));
        }
        r.addProperty("submitStatus", approval ? 0 : 3);
        if (third) {
            r.addProperty("changeStatus", 0);
        }
        r.addProperty("nextUserId", approval ? call.integer("nextUserId") : 0);
        r.addProperty("nextOrgId", approval ? call.integer("nextOrgId") : 0);
        r.addProperty("nextPositionKey", approval ? call.string("nextPositionKey") : "");
        r.addProperty("nextUserName", approval ? server.approverName(call.integer("nextUserId")) : "");
        JsonArray oldItems = r.has(third ? "classifyItems" : "itemModelList") ? r.getAsJsonArray(third ? "classifyItems" : "itemModelList") : new JsonArray();
        JsonArray kept = new JsonArray();
        int fileAt = 0;
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject();
            JsonObject item = null;
            for (JsonElement o : oldItems) {
                if (in.has("id") && o.getAsJsonObject().get("id").getAsInt() == in.get("id").getAsInt()) {
                    item = o.getAsJsonObject();
                }
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("id", 1000 * r.get("id").getAsInt() + kept.size() + oldItems.size() + 1);
                item.add("submitFiles", new JsonArray());
            }
            item.add("submitMark", in.get("submitMark"));
            JsonArray files = item.getAsJsonArray("submitFiles");
            if (b.has("delFileIds")) {
                JsonElement del = b.get("delFileIds");
                String ids = del.isJsonArray() ? del.toString().replaceAll("[\\[\\]\" ]", "") : del.getAsString();
                JsonArray left = new JsonArray();
                for (JsonElement f : files) {
                    if (!("," + ids + ",").contains("," + f.getAsJsonObject().get("id").getAsString() + ",")) {
                        left.add(f);
                    }
                }
                files = left;
            }
            int names = in.has("fileNameList") ? in.getAsJsonArray("fileNameList").size() : 0;
            for (int n = 0; n < names && fileAt < call.files.size(); n++, fileAt++) {
                JsonObject f = new JsonObject();
                f.addProperty("id", 100000 * r.get("id").getAsInt() + fileAt + files.size() + 1);
                f.addProperty("url", server.store(call.files.get(fileAt)));
                files.add(f);
            }
            item.add("submitFiles", files);
            if (table.equals("safetypenalty")) {
                JsonObject def = named(server, "penaltyItems", in.get("safetyPenaltyId").getAsInt());
                item.add("safetyPenaltyId", in.get("safetyPenaltyId"));
                item.add("safetyPenaltyName", def.get("name"));
                item.add("aProfitAmount", def.get("profitAmount"));
                item.add("aManagerAmount", def.get("managerAmount"));
                item.addProperty("profitAmount", in.get("profitAmount").getAsString());
                item.addProperty("managerAmount", in.get("managerAmount").getAsString());
            } else if (table.equals("specialpenalty")) {
                JsonObject def = named(server, "incentiveItems", in.get("specialPenaltyId").getAsInt());
                item.add("specialPenaltyId", in.get("specialPenaltyId"));
                item.add("specialPenaltyName", def.get("name"));
                item.addProperty("score", in.get("score").getAsString());
            } else {
                JsonObject def = named(server, "thirdCheckItems", in.get("checkClassifyItemId").getAsInt());
                for (String key : new String[]{"name", "score", "importantLevel", "pid", "pname"}) {
                    item.add(key, def.get(key));
                }
                item.add("checkClassifyItemId", in.get("checkClassifyItemId"));
                item.addProperty("severityLevel", in.get("severityLevel").getAsInt());
                // 0 未整改 for a problem to rectify, 4 (no status) when none is needed
                item.addProperty("changeStatus", in.get("changeStatus").getAsInt() == 1 ? 0 : 4);
                item.add("changeFiles", new JsonArray());
            }
            kept.add(item);
        }
        r.add(third ? "classifyItems" : "itemModelList", kept);
        totals(r, table);
        StandInServer.flow(r, call.user, old == null ? "提交" : "修改后重新提交");
        return null;
    }

    /** The record's sums, and for a third check its items grouped by classification. */
    private static void totals(JsonObject r, String table) {
        JsonArray items = r.getAsJsonArray(table.equals("xycheck") ? "classifyItems" : "itemModelList");
        r.addProperty("problemNum", items.size());
        r.addProperty("itemNum", items.size());
        if (table.equals("safetypenalty")) {
            int profit = 0, manager = 0, profitNum = 0;
            for (JsonElement e : items) {
                int p = Integer.parseInt(e.getAsJsonObject().get("profitAmount").getAsString());
                profit += p;
                profitNum += p > 0 ? 1 : 0;
                manager += Integer.parseInt(e.getAsJsonObject().get("managerAmount").getAsString());
            }
            r.addProperty("profitNum", profitNum);
            r.addProperty("profitAmount", String.valueOf(profit));
            r.addProperty("managerAmount", String.valueOf(manager));
        } else if (table.equals("specialpenalty")) {
            double score = 0;
            for (JsonElement e : items) {
                score += Double.parseDouble(e.getAsJsonObject().get("score").getAsString());
            }
            r.addProperty("totalScore", String.valueOf(score));
        } else {
            double score = 100;
            int changeNum = 0;
            JsonArray classifies = new JsonArray();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                score -= item.get("score").getAsDouble();
                changeNum += item.get("changeStatus").getAsInt() == 2 ? 1 : 0;
                JsonObject group = null;
                for (JsonElement c : classifies) {
                    if (c.getAsJsonObject().get("id").getAsInt() == item.get("pid").getAsInt()) {
                        group = c.getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    group.add("id", item.get("pid"));
                    group.add("name", item.get("pname"));
                    group.add("itemList", new JsonArray());
                    classifies.add(group);
                }
                group.getAsJsonArray("itemList").add(item);
            }
            r.addProperty("score", score);
            r.addProperty("changeNum", changeNum);
            r.add("classifyList", classifies);
        }
    }

    /** Whether a third check still has problems to rectify: 0 未整改 or 3 整改未通过. */
    private static boolean rectifyLeft(JsonObject r) {
        for (JsonElement e : r.getAsJsonArray("classifyItems")) {
            int status = e.getAsJsonObject().get("changeStatus").getAsInt();
            if (status == 0 || status == 3) {
                return true;
            }
        }
        return false;
    }

    /** Pass ("0") or return ("1", remark required) by the record's approver; a rectification exam when change. */
    private static Object examine(StandInServer server, String table, StandInServer.Call call, boolean change) throws StandInServer.Refused {
        JsonObject r = server.find(table, "id", call.integer("id"));
        boolean pending = change ? r.get("submitStatus").getAsInt() == 1 && r.get("changeStatus").getAsInt() == 2
                : r.get("submitStatus").getAsInt() == 0;
        if (!pending || r.get("nextUserId").getAsInt() != call.user.get("userId").getAsInt()) {
            throw new StandInServer.Refused("无审核权限");
        }
        boolean pass = "0".equals(call.string("result"));
        if (!pass && call.string("mark").trim().isEmpty()) {
            throw new StandInServer.Refused("请输入审核意见");
        }
        if (change) {
            for (JsonElement e : r.getAsJsonArray("classifyItems")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("changeStatus").getAsInt() == 1) {
                    item.addProperty("changeStatus", pass ? 2 : 3);
                }
            }
            r.addProperty("changeStatus", pass ? (rectifyLeft(r) ? 3 : 4) : 5);
            totals(r, table);
        } else {
            r.addProperty("submitStatus", pass ? 1 : 2);
            if (table.equals("xycheck") && pass) {
                r.addProperty("changeStatus", rectifyLeft(r) ? 1 : 4);
            }
        }
        StandInServer.examinedBy(r, call.user);
        StandInServer.flow(r, call.user, (pass ? "通过 " : "不通过 ") + call.string("mark"));
        return null;
    }

    /** The creator's rectification of a passed third check: each item's text and photos, then to the approver. */
    private static Object change(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        JsonObject r = server.find("xycheck", "id", call.integer("id"));
        int status = r.get("changeStatus").getAsInt();
        if (r.get("submitStatus").getAsInt() != 1 || status != 1 && status != 3 && status != 5) {
            throw new StandInServer.Refused("无需整改");
        }
        if (call.integer("nextUserId") == 0) {
            throw new StandInServer.Refused("请选择审核人");
        }
        int fileAt = 0;
        for (JsonElement e : call.body.getAsJsonArray("itemList")) {
            JsonObject in = e.getAsJsonObject();
            for (JsonElement o : r.getAsJsonArray("classifyItems")) {
                JsonObject item = o.getAsJsonObject();
                if (item.get("id").getAsInt() == in.get("id").getAsInt()) {
                    item.add("changeMark", in.get("changeMark"));
                    item.addProperty("changeStatus", 1);
                    JsonArray files = new JsonArray();
                    int names = in.has("fileNameList") ? in.getAsJsonArray("fileNameList").size() : 0;
                    for (int n = 0; n < names && fileAt < call.files.size(); n++, fileAt++) {
                        JsonObject f = new JsonObject();
                        f.addProperty("id", 200000 * r.get("id").getAsInt() + fileAt + 1);
                        f.addProperty("url", server.store(call.files.get(fileAt)));
                        files.add(f);
                    }
                    item.add("changeFiles", files);
                }
            }
        }
        r.addProperty("changeStatus", 2);
        totals(r, "xycheck");
        r.addProperty("nextUserId", call.integer("nextUserId"));
        r.addProperty("nextOrgId", call.integer("nextOrgId"));
        r.addProperty("nextPositionKey", call.string("nextPositionKey"));
        r.addProperty("nextUserName", server.approverName(call.integer("nextUserId")));
        StandInServer.flow(r, call.user, "提交整改");
        return null;
    }

    private static String dept(StandInServer server, int checkId) {
        for (JsonElement e : server.table("checkDepartments")) {
            if (e.getAsJsonObject().get("id").getAsInt() == checkId) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }
}
