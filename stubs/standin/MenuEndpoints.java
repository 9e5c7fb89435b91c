/*
 * Stand-in server, part of StandInServer: the week-menu area. The user's customer/canteen tree, the
 * menus (one customer, one week from Monday, 7 days of food ids) with their counts, detail, save,
 * update and approval, and the food types and varieties, seeded from menu.json. A menu is overdue
 * (examDelay 1) while it waits for approval after its week has ended.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class MenuEndpoints {

    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(StandInServer server) {
        try {
            server.seed("menu.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.on("login/orgJsbCustomerlist.do", call -> roots(server, call));

        server.on("login/customerlistByNameForJsb.do", call -> {
            String name = call.string("name");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject root : roots(server, call)) {
                if (name.isEmpty()) {
                    found.add(root);
                } else {
                    collect(root, name, found);
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", StandInServer.page(found, call));
            return page;
        });

        server.on("appFoodMenu/page.do", call -> {
            int customerId = call.integer("searchCustomerId") > 0 ? call.integer("searchCustomerId") : call.integer("customerId");
            List<JsonObject> menus = new ArrayList<>();
            int[] counts = new int[5];
            for (JsonObject menu : visibleMenus(server, call)) {
                LocalDate start = LocalDate.parse(menu.get("weekDay").getAsString(), COMPACT);
                if (customerId > 0 && !contains(customer(server, customerId), menu.get("customerId").getAsInt())
                        || !call.string("startDate").isEmpty() && start.plusDays(6).isBefore(LocalDate.parse(call.string("startDate")))
                        || !call.string("endDate").isEmpty() && start.isAfter(LocalDate.parse(call.string("endDate")))) {
                    continue;
                }
                int status = menu.get("submitStatus").getAsInt();
                boolean delay = overdue(menu);
                counts[0]++;
                counts[delay ? 4 : status == 0 ? 1 : status == 2 ? 2 : 3]++;
                boolean wantDelay = "1".equals(call.string("examDelay"));
                String wantStatus = call.string("submitStatus");
                if (wantDelay ? delay : wantStatus.isEmpty() || Integer.parseInt(wantStatus) == status && !delay) {
                    menus.add(listItem(server, menu));
                }
            }
            menus.sort(Comparator.comparing((JsonObject m) -> m.get("startDate").getAsString())
                    .thenComparing(m -> m.get("id").getAsInt()).reversed());
            JsonObject page = new JsonObject();
            page.add("list", StandInServer.page(menus, call));
            String[] names = {"totalCount", "submitCount", "backCount", "passCount", "delayCount"};
            for (int i = 0; i < names.length; i++) {
                page.addProperty(names[i], counts[i]);
            }
            return page;
        });

        server.on("appFoodMenu/detail.do", call -> {
            JsonObject menu = menu(server, call);
            JsonObject customer = customer(server, menu.get("customerId").getAsInt());
            JsonObject detail = menu.deepCopy();
            for (String internal : new String[]{"days", "weekDay", "createrId", "history"}) {
                detail.remove(internal);
            }
            detail.addProperty("customerName", customer.get("name").getAsString());
            detail.addProperty("orgName", root(server, customer).get("name").getAsString());
            LocalDate monday = LocalDate.parse(menu.get("weekDay").getAsString(), COMPACT);
            JsonArray days = new JsonArray();
            Set<Integer> week = new LinkedHashSet<>();
            for (int i = 0; i < 7; i++) {
                JsonArray ids = menu.getAsJsonArray("days").get(i).getAsJsonArray();
                JsonObject day = new JsonObject();
                day.addProperty("weekDay", monday.plusDays(i).format(COMPACT));
                day.add("typeDetailList", byType(server, ids));
                days.add(day);
                ids.forEach(id -> week.add(id.getAsInt()));
            }
            detail.add("typeEditList", days);
            Set<Integer> lastWeek = lastWeek(server, menu.get("customerId").getAsInt(), monday);
            JsonArray last = new JsonArray();
            lastWeek.forEach(last::add);
            detail.add("lastWeekList", last);
            long repeats = week.stream().filter(lastWeek::contains).count();
            detail.addProperty("repeatRate", week.isEmpty() ? 0 : (double) repeats / week.size());
            int status = menu.get("submitStatus").getAsInt();
            detail.addProperty("power", status == 0 && approver(server, call) ? 1
                    : status == 2 && menu.get("createrId").getAsInt() == call.user.get("userId").getAsInt() ? 2 : 0);
            return detail;
        });

        server.on("appFoodMenu/save.do", call -> {
            JsonObject menu = new JsonObject();
            menu.addProperty("id", server.nextId("menus"));
            write(server, call, menu);
            menu.addProperty("createrId", call.user.get("userId").getAsInt());
            menu.addProperty("creater", call.user.get("userName").getAsString());
            menu.addProperty("createTime", LocalDateTime.now().format(TIME));
            menu.add("history", new JsonArray());
            menus(server).add(menu);
            return null;
        });

        server.on("appFoodMenu/update.do", call -> {
            JsonObject menu = menu(server, call);
            if (menu.get("submitStatus").getAsInt() != 2
                    || menu.get("createrId").getAsInt() != call.user.get("userId").getAsInt()) {
                throw new StandInServer.Refused("只有添加人可以修改未通过的食谱");
            }
            write(server, call, menu);
            return null;
        });

        server.on("appFoodMenu/examSubmit.do", call -> {
            JsonObject menu = menu(server, call);
            int status = call.integer("submitStatus");
            if (menu.get("submitStatus").getAsInt() != 0 || overdue(menu) || !approver(server, call)) {
                throw new StandInServer.Refused("该食谱不能审核");
            }
            if (status != 1 && status != 2) {
                throw new StandInServer.Refused("请选择审核结果");
            }
            if (status == 2 && call.string("remarks").trim().isEmpty()) {
                throw new StandInServer.Refused("请输入审核意见");
            }
            String now = LocalDateTime.now().format(TIME);
            menu.addProperty("submitStatus", status);
            menu.addProperty("remarks", call.string("remarks"));
            menu.addProperty("auditUserId", call.user.get("userId").getAsInt());
            menu.addProperty("auditUserName", call.user.get("userName").getAsString());
            menu.addProperty("submitTime", now);
            JsonObject step = new JsonObject();
            step.addProperty("userName", call.user.get("userName").getAsString());
            step.addProperty("submitStatus", status);
            step.addProperty("remarks", call.string("remarks"));
            step.addProperty("time", now);
            menu.getAsJsonArray("history").add(step);
            return null;
        });

        server.on("appFoodType/foodTypeList.do", call -> server.table("foodTypes"));

        server.on("appFoodType/foodTypeAndVariety.do", call -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : server.table("foodVarieties")) {
                JsonObject variety = e.getAsJsonObject();
                if (variety.get("fName").getAsString().contains(call.string("name"))) {
                    JsonObject hit = new JsonObject();
                    hit.addProperty("fId", variety.get("id").getAsInt());
                    hit.addProperty("fName", variety.get("fName").getAsString());
                    hit.addProperty("tId", variety.get("tId").getAsInt());
                    hit.addProperty("tName", type(server, variety.get("tId").getAsInt()).get("tName").getAsString());
                    found.add(hit);
                }
            }
            return found;
        });

        server.on("appFoodType/foodTypeAndVarietyList.do", call -> {
            JsonArray all = new JsonArray();
            server.table("foodVarieties").forEach(v -> all.add(v.getAsJsonObject().get("id")));
            JsonObject result = new JsonObject();
            result.add("foodTypeDetailModel", byType(server, all));
            JsonArray last = new JsonArray();
            if (!call.string("customerId").isEmpty() && !call.string("weekDay").isEmpty()) {
                LocalDate monday = LocalDate.parse(call.string("weekDay"), COMPACT).with(DayOfWeek.MONDAY);
                lastWeek(server, call.integer("customerId"), monday).forEach(id -> last.add(String.valueOf(id)));
            }
            result.add("lastWeekList", last);
            return result;
        });

        server.on("appFoodType/save.do", call -> {
            String name = call.string("name").trim();
            if (name.isEmpty()) {
                throw new StandInServer.Refused("请输入菜品名称");
            }
            if (call.string("id").isEmpty() || find(server.table("foodTypes"), call.integer("id")) == null) {
                throw new StandInServer.Refused("请选择菜品种类");
            }
            JsonObject type = type(server, call.integer("id"));
            JsonObject variety = null;
            for (JsonElement e : server.table("foodVarieties")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("tId").getAsInt() == call.integer("id") && v.get("fName").getAsString().equals(name)) {
                    variety = v;
                }
            }
            if (variety == null) {
                variety = new JsonObject();
                variety.addProperty("id", server.nextId("foodVarieties"));
                variety.addProperty("fName", name);
                variety.addProperty("tId", call.integer("id"));
                server.table("foodVarieties").add(variety);
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("id", variety.get("id").getAsInt());
            saved.addProperty("fname", name);
            saved.addProperty("tid", type.get("id").getAsInt());
            saved.addProperty("tname", type.get("tName").getAsString());
            return saved;
        });
    }

    /** Writes a save/update body into a menu: customer, week and days, pending approval again. */
    private static void write(StandInServer server, StandInServer.Call call, JsonObject menu) throws StandInServer.Refused {
        String customerId = call.string("customerId");
        if (customerId.isEmpty() || "0".equals(customerId) || "-1".equals(customerId)) {
            throw new StandInServer.Refused("请选择客户");
        }
        JsonObject customer = customer(server, Integer.parseInt(customerId));
        if (customer == null || customer.get("orgId").getAsInt() == 0 || !contains(roots(server, call), customer)) {
            throw new StandInServer.Refused("该客户不可用");
        }
        JsonArray days = call.body.has("typeEditList") ? call.body.getAsJsonArray("typeEditList") : new JsonArray();
        if (days.size() != 7) {
            throw new StandInServer.Refused("食谱须包含一周七天");
        }
        String weekDay = LocalDate.parse(days.get(0).getAsJsonObject().get("weekDay").getAsString(), COMPACT)
                .with(DayOfWeek.MONDAY).format(COMPACT);
        JsonArray foods = new JsonArray();
        int count = 0;
        for (JsonElement day : days) {
            JsonArray ids = new JsonArray();
            JsonElement types = day.getAsJsonObject().get("typeDetailList");
            for (JsonElement type : types == null || types.isJsonNull() ? new JsonArray() : types.getAsJsonArray()) {
                for (JsonElement variety : type.getAsJsonObject().getAsJsonArray("varietyDetailList")) {
                    int id = variety.getAsJsonObject().get("id").getAsInt();
                    if (find(server.table("foodVarieties"), id) == null) {
                        throw new StandInServer.Refused("菜品不存在");
                    }
                    ids.add(id);
                    count++;
                }
            }
            foods.add(ids);
        }
        if (count == 0) {
            throw new StandInServer.Refused("请添加菜品");
        }
        for (JsonElement e : menus(server)) {
            JsonObject other = e.getAsJsonObject();
            if (other != menu && other.get("customerId").getAsInt() == customer.get("id").getAsInt()
                    && other.get("weekDay").getAsString().equals(weekDay)) {
                throw new StandInServer.Refused("该客户本周的食谱已存在");
            }
        }
        menu.addProperty("customerId", customer.get("id").getAsInt());
        menu.addProperty("orgId", customer.get("orgId").getAsInt());
        menu.addProperty("weekDay", weekDay);
        menu.add("days", foods);
        menu.addProperty("submitStatus", 0);
        menu.addProperty("remarks", "");
        menu.remove("auditUserId");
        menu.remove("auditUserName");
        menu.remove("submitTime");
    }

    /** The menus; seed menus are placed relative to this week, so that pending ones are not all overdue. */
    private static JsonArray menus(StandInServer server) {
        for (JsonElement e : server.table("menus")) {
            JsonObject menu = e.getAsJsonObject();
            if (menu.has("weekOffset")) {
                menu.addProperty("weekDay", LocalDate.now().with(DayOfWeek.MONDAY)
                        .plusWeeks(menu.remove("weekOffset").getAsInt()).format(COMPACT));
            }
        }
        return server.table("menus");
    }

    /** The tops of the customer tree in the user's orgs. */
    private static List<JsonObject> roots(StandInServer server, StandInServer.Call call) {
        Set<Integer> orgs = new LinkedHashSet<>();
        for (JsonElement org : call.user.getAsJsonArray("userOrgList")) {
            orgs.add(org.getAsJsonObject().get("orgId").getAsInt());
        }
        List<JsonObject> roots = new ArrayList<>();
        for (JsonElement e : server.table("menuCustomers")) {
            if (orgs.contains(e.getAsJsonObject().get("orgId").getAsInt())) {
                roots.add(e.getAsJsonObject());
            }
        }
        return roots;
    }

    private static void collect(JsonObject node, String name, List<JsonObject> found) {
        if (node.get("name").getAsString().contains(name)) {
            found.add(node);
        }
        for (JsonElement child : children(node)) {
            collect(child.getAsJsonObject(), name, found);
        }
    }

    private static JsonArray children(JsonObject node) {
        return node.has("children") ? node.getAsJsonArray("children") : new JsonArray();
    }

    /** The customer with this id anywhere in the tree, or null. */
    private static JsonObject customer(StandInServer server, int id) {
        List<JsonObject> trail = StandInServer.trail(server.table("menuCustomers"), id);
        return trail.isEmpty() ? null : trail.get(trail.size() - 1);
    }

    /** Whether the customer with this id is node or stands below it. */
    private static boolean contains(JsonObject node, int id) {
        JsonArray tree = new JsonArray();
        if (node != null) {
            tree.add(node);
        }
        return !StandInServer.trail(tree, id).isEmpty();
    }

    private static boolean contains(List<JsonObject> roots, JsonObject customer) {
        return roots.stream().anyMatch(root -> contains(root, customer.get("id").getAsInt()));
    }

    /** The top of the tree that holds this customer: its area. */
    private static JsonObject root(StandInServer server, JsonObject customer) {
        List<JsonObject> trail = StandInServer.trail(server.table("menuCustomers"), customer.get("id").getAsInt());
        return trail.isEmpty() ? customer : trail.get(0);
    }

    private static List<JsonObject> visibleMenus(StandInServer server, StandInServer.Call call) {
        List<JsonObject> roots = roots(server, call);
        List<JsonObject> menus = new ArrayList<>();
        for (JsonElement e : menus(server)) {
            JsonObject customer = customer(server, e.getAsJsonObject().get("customerId").getAsInt());
            if (customer != null && contains(roots, customer)) {
                menus.add(e.getAsJsonObject());
            }
        }
        return menus;
    }

    /** The menu named by "id" (a number or a string), if the user may see it. */
    private static JsonObject menu(StandInServer server, StandInServer.Call call) throws StandInServer.Refused {
        for (JsonObject menu : visibleMenus(server, call)) {
            if (!call.string("id").isEmpty() && menu.get("id").getAsInt() == call.integer("id")) {
                return menu;
            }
        }
        throw new StandInServer.Refused("食谱不存在");
    }

    private static boolean overdue(JsonObject menu) {
        return menu.get("submitStatus").getAsInt() == 0
                && LocalDate.parse(menu.get("weekDay").getAsString(), COMPACT).plusDays(6).isBefore(LocalDate.now());
    }

    private static boolean approver(StandInServer server, StandInServer.Call call) {
        return server.table("menuApproverPositions").contains(call.user.get("positionKey"));
    }

    private static JsonObject listItem(StandInServer server, JsonObject menu) {
        LocalDate monday = LocalDate.parse(menu.get("weekDay").getAsString(), COMPACT);
        JsonObject item = new JsonObject();
        item.addProperty("id", menu.get("id").getAsInt());
        item.addProperty("examDelay", overdue(menu) ? 1 : 0);
        item.addProperty("customerName", customer(server, menu.get("customerId").getAsInt()).get("name").getAsString());
        item.addProperty("submitStatus", menu.get("submitStatus").getAsInt());
        item.addProperty("startDate", monday.toString());
        item.addProperty("endDate", monday.plusDays(6).toString());
        item.addProperty("creater", menu.get("creater").getAsString());
        item.addProperty("createTime", menu.get("createTime").getAsString());
        return item;
    }

    /** The food ids on the customer's menu of the week before this Monday's. */
    private static Set<Integer> lastWeek(StandInServer server, int customerId, LocalDate monday) {
        Set<Integer> ids = new LinkedHashSet<>();
        String before = monday.minusWeeks(1).format(COMPACT);
        for (JsonElement e : menus(server)) {
            JsonObject menu = e.getAsJsonObject();
            if (menu.get("customerId").getAsInt() == customerId && menu.get("weekDay").getAsString().equals(before)) {
                menu.getAsJsonArray("days").forEach(day -> day.getAsJsonArray().forEach(id -> ids.add(id.getAsInt())));
            }
        }
        return ids;
    }

    /** These varieties grouped by type, in the order of the types: [{id, tName, varietyDetailList}]. */
    private static JsonArray byType(StandInServer server, JsonArray ids) {
        JsonArray types = new JsonArray();
        for (JsonElement t : server.table("foodTypes")) {
            JsonArray varieties = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject variety = find(server.table("foodVarieties"), id.getAsInt());
                if (variety.get("tId").getAsInt() == t.getAsJsonObject().get("id").getAsInt()) {
                    JsonObject v = new JsonObject();
                    v.addProperty("id", variety.get("id").getAsInt());
                    v.addProperty("fName", variety.get("fName").getAsString());
                    varieties.add(v);
                }
            }
            if (varieties.size() > 0) {
                JsonObject type = t.getAsJsonObject().deepCopy();
                type.add("varietyDetailList", varieties);
                types.add(type);
            }
        }
        return types;
    }

    private static JsonObject type(StandInServer server, int id) {
        return find(server.table("foodTypes"), id);
    }

    private static JsonObject find(JsonArray table, int id) {
        for (JsonElement e : table) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
