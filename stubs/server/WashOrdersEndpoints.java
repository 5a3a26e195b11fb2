/*
 * Part of the merchant server stand-in: the wash and spray orders of a wash/spray store (bench lists,
 * order details, reception, start, completion, assignment, histories) and the store's staff.
 * Order states (washOrderType / sprayOrderType): 0 sold, 1 received or assigned, 2 in progress,
 * 3 finished, 4 rated. A staff member ("2") sees the orders nobody serves yet and those he serves.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static server.Store.ok;
import static server.Store.reply;
import static server.Store.text;

/**
 * Registers named handlers that read and change the wash and spray order rows and the merchants
 * table held by Store. They edit those JsonObject rows in place, so later list and statistics
 * calls see each change. The caller is found by mobileNo, with the password checked only when
 * caller() gets a request carrying pw. An order is reached only if it belongs to the caller's
 * store and, for staff, is unassigned or his own. Order changes demand a set state: details need 1
 * and move it to 2, completion photos need 2, and assignment needs 0 and sets 1, while the state
 * call writes any single digit from 0 to 4.
 */
class WashOrdersEndpoints {

	/** The states each list shows, in the order of the names passed to lists(). */
	private static final String[] LIST_STATES = {"0", "012", "1", "2", "34"};

	static void register(Map<String, MerchantServer.Endpoint> endpoints) {
		lists(endpoints, "washOrders", "washOrderType", "washSoldOrderList", "washOrderAllList", "receptionWashOrderList", "runningWashOrderList", "historyWashOrderList");
		lists(endpoints, "sprayOrders", "sprayOrderType", "soldSprayOrderList", "allSprayOrderList", "appointSprayOrderList", "constructionSprayOrderList", "historySprayOrderList");
		endpoints.put("washOrderInfo", (request, store) -> info(request, store, "washOrders"));
		endpoints.put("sprayOrderInfo", (request, store) -> info(request, store, "sprayOrders"));
		endpoints.put("inputWashOrderInfo", (request, store) -> input(request, store, "washOrders", "washOrderType", "接待完成",
				"carModel", "carColor", "name", "phoneNo", "mineState", "scratchState", "vinNumber", "memberNo", "licenseNumber"));
		endpoints.put("inputSprayOrder", (request, store) -> input(request, store, "sprayOrders", "sprayOrderType", "开始服务",
				"serviceType", "carModel", "carColor", "name", "phoneNo", "mineState", "scratchState", "vinNumber", "licenseNumber"));
		endpoints.put("updateWashOrderInfo", (request, store) -> completionPhotos(request, store, "washOrders", "washOrderType", "thumbNewImagePath"));
		endpoints.put("updateSprayOrder", (request, store) -> completionPhotos(request, store, "sprayOrders", "sprayOrderType", "newThumbImagePath"));
		endpoints.put("updateWashOrderState", (request, store) -> state(request, store, "washOrders", "washOrderId", "washOrderType", "wasOrderState"));
		endpoints.put("updateSprayOrderState", (request, store) -> state(request, store, "sprayOrders", "sprayOrderId", "sprayOrderType", "sprayOrderType"));
		endpoints.put("assignMember", WashOrdersEndpoints::assignMember);
		endpoints.put("memberList", WashOrdersEndpoints::memberList);
		endpoints.put("addMember", (request, store) -> saveMember(request, store, true));
		endpoints.put("editMember", (request, store) -> saveMember(request, store, false));
		endpoints.put("deleteMember", WashOrdersEndpoints::deleteMember);
	}

	/** The caller: checked against the password when the request carries one (list calls that send only mobileNo are not). */
	private static JsonObject caller(JsonObject request, Store store) {
		return request.has("pw") ? store.merchant(request) : store.find("merchants", "mobileNo", text(request, "mobileNo"));
	}

	private static boolean isStaff(JsonObject merchant) {
		return text(merchant, "merchantType").equals("2");
	}

	private static boolean visible(JsonObject order, JsonObject caller) {
		String member = text(order, "memberNo");
		return text(order, "storeId").equals(text(caller, "storeId"))
				&& (!isStaff(caller) || member.isEmpty() || member.equals(text(caller, "mobileNo")));
	}

	/** A member of the caller's store other than its owner, or null. */
	private static JsonObject member(Store store, JsonObject caller, String mobileNo) {
		JsonObject member = store.find("merchants", "mobileNo", mobileNo);
		return member != null && text(member, "storeId").equals(text(caller, "storeId")) && !text(member, "merchantType").equals("0") ? member : null;
	}

	/** The order the caller may see, or null. */
	private static JsonObject order(JsonObject request, Store store, String table, String idField) {
		JsonObject caller = caller(request, store);
		JsonObject order = store.find(table, "id", text(request, idField));
		return caller != null && order != null && visible(order, caller) ? order : null;
	}

	private static void lists(Map<String, MerchantServer.Endpoint> endpoints, String table, String stateField, String... names) {
		for (int i = 0; i < names.length; i++) {
			String states = LIST_STATES[i];
			endpoints.put(names[i], (request, store) -> {
				JsonObject caller = caller(request, store);
				if (caller == null) {
					return reply("1", "账号或密码错误");
				}
				List<JsonObject> rows = store.select(table, row -> visible(row, caller) && states.contains(text(row, stateField)));
				return ok("获取成功", Store.page(rows, request));
			});
		}
	}

	/** The order as the detail screen reads it: customer phone under mobileNo, colour and member by name, thumbnails without a scheme. */
	private static JsonObject info(JsonObject request, Store store, String table) {
		JsonObject order = order(request, store, table, "id");
		if (order == null) {
			return reply("1", "订单不存在");
		}
		JsonObject data = order.deepCopy();
		data.addProperty("mobileNo", text(order, "phoneNo"));
		JsonObject member = store.find("merchants", "mobileNo", text(order, "memberNo"));
		data.addProperty("merchantName", member == null ? "" : text(member, "name"));
		JsonObject color = store.find("carColors", "id", text(order, "carColor"));
		if (color != null) {
			data.addProperty("carColor", text(color, "name"));
		}
		for (String field : order.keySet()) {
			if (field.contains("humb")) {
				data.addProperty(field, text(order, field).replaceFirst("^http://", ""));
			}
		}
		return ok("", data);
	}

	private static void copyPhotos(JsonObject request, JsonObject order, String imagePrefix, String thumbPrefix) {
		for (int i = 1; i <= 6; i++) {
			order.addProperty(imagePrefix + i, text(request, "imagePath" + i));
			order.addProperty(thumbPrefix + i, text(request, "thumbImagePath" + i));
		}
	}

	/** Details and the six photos of a received (state 1) order; it moves to state 2. */
	private static JsonObject input(JsonObject request, Store store, String table, String stateField, String done, String... fields) {
		JsonObject order = order(request, store, table, "id");
		if (order == null || !text(order, stateField).equals("1")) {
			return reply("1", "订单状态不符");
		}
		if (request.has("memberNo") && member(store, caller(request, store), text(request, "memberNo")) == null) {
			return reply("1", "服务人员不存在");
		}
		for (String field : fields) {
			order.addProperty(field, text(request, field));
		}
		copyPhotos(request, order, "imagePath", "thumbImagePath");
		order.addProperty(stateField, "2");
		return reply("0", done);
	}

	private static JsonObject completionPhotos(JsonObject request, Store store, String table, String stateField, String thumbPrefix) {
		JsonObject order = order(request, store, table, "id");
		if (order == null || !text(order, stateField).equals("2")) {
			return reply("1", "订单状态不符");
		}
		copyPhotos(request, order, "newImagePath", thumbPrefix);
		return reply("0", "照片已保存");
	}

	private static JsonObject state(JsonObject request, Store store, String table, String idField, String stateField, String requestField) {
		JsonObject order = order(request, store, table, idField);
		String state = text(request, requestField);
		if (order == null || state.length() != 1 || !"01234".contains(state)) {
			return reply("1", "订单状态不符");
		}
		order.addProperty(stateField, state);
		return reply("0", state.equals("3") ? "订单已完成" : "订单状态已更新");
	}

	/** The boss gives a sold spray order to a member of the store. */
	private static JsonObject assignMember(JsonObject request, Store store) {
		JsonObject caller = caller(request, store);
		if (caller == null || isStaff(caller)) {
			return reply("1", "无权限");
		}
		JsonObject order = order(request, store, "sprayOrders", "orderId");
		if (order == null || !text(order, "sprayOrderType").equals("0")) {
			return reply("1", "订单不可指派");
		}
		if (member(store, caller, text(request, "memberNo")) == null) {
			return reply("1", "服务人员不存在");
		}
		order.addProperty("memberNo", text(request, "memberNo"));
		order.addProperty("sprayOrderType", "1");
		return reply("0", "指派成功");
	}

	private static JsonObject memberList(JsonObject request, Store store) {
		JsonObject caller = caller(request, store);
		JsonArray data = new JsonArray();
		for (JsonObject row : caller == null ? List.<JsonObject>of() : store.table("merchants")) {
			if (member(store, caller, text(row, "mobileNo")) != null) {
				JsonObject member = new JsonObject();
				for (String field : new String[] {"type", "name", "sex", "phoneNo", "pw", "mobileNo", "imagePath", "orderState"}) {
					member.addProperty(field, text(row, field));
				}
				member.addProperty("merchantType", text(row, "carStoreType"));
				data.add(member);
			}
		}
		JsonObject reply = caller == null ? reply("1", "账号或密码错误") : reply("0", "");
		reply.add("data", data);
		return reply;
	}

	/** Adds a member (who can then log in) or edits one; type "1" leader or "2" staff is also his role. */
	private static JsonObject saveMember(JsonObject request, Store store, boolean add) {
		JsonObject caller = caller(request, store);
		if (caller == null || isStaff(caller)) {
			return reply("1", "无权限");
		}
		String memberNo = text(request, "memberNo");
		JsonObject member = member(store, caller, memberNo);
		if (add) {
			if (store.find("merchants", "mobileNo", memberNo) != null) {
				return reply("1", "该账号已存在");
			}
			if (text(request, "memberPw").isEmpty()) {
				return reply("1", "密码不能为空");
			}
			member = new JsonObject();
			member.addProperty("mobileNo", memberNo);
			for (String field : new String[] {"storeId", "carStoreName", "carStoreType"}) {
				member.addProperty(field, text(caller, field));
			}
			member.addProperty("orderState", "0");
			member.addProperty("imagePath", "");
			store.table("merchants").add(member);
		} else if (member == null) {
			return reply("1", "员工不存在");
		}
		if (!text(request, "memberPw").isEmpty()) {
			member.addProperty("pw", text(request, "memberPw"));
		}
		if (!text(request, "uploadImage").isEmpty()) {
			member.addProperty("imagePath", text(request, "uploadImage"));
		}
		member.addProperty("name", text(request, "memberName"));
		member.addProperty("phoneNo", text(request, "phoneNo"));
		member.addProperty("sex", text(request, "sex"));
		member.addProperty("type", text(request, "type"));
		member.addProperty("merchantType", text(request, "type"));
		return reply("0", add ? "添加成功" : "修改成功");
	}

	/** The request's pw is the member's own password (StaffActivity sends the one the list gave). */
	private static JsonObject deleteMember(JsonObject request, Store store) {
		JsonObject caller = store.find("merchants", "mobileNo", text(request, "mobileNo"));
		if (caller == null || isStaff(caller)) {
			return reply("1", "无权限");
		}
		JsonObject member = member(store, caller, text(request, "memberNo"));
		if (member == null || !text(member, "pw").equals(text(request, "pw"))) {
			return reply("1", "员工不存在或密码错误");
		}
		store.table("merchants").remove(member);
		return reply("0", "删除成功");
	}
}
