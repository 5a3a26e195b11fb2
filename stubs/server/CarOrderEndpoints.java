/*
 * Part of the merchant server stand-in: a car dealer's sell orders and their states, quote requests
 * for cars it sells, cars offered to it for purchase with its quotes, and its buy orders.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.Store.ok;
import static server.Store.reply;
import static server.Store.text;

class CarOrderEndpoints {

	private static final String DONE = "100";

	/** The states each order type goes through: 3 instalment, 4 full payment, 5 and 6 the same with a trade-in. */
	private static final Map<String, List<String>> FLOWS = new HashMap<>();

	static {
		FLOWS.put("3", Arrays.asList("25", "30", "40", "50", "60", "70", DONE));
		FLOWS.put("4", Arrays.asList("25", "30", "35", "70", DONE));
		FLOWS.put("5", Arrays.asList("10", "20", "25", "30", "40", "50", "60", "70", DONE));
		FLOWS.put("6", Arrays.asList("10", "20", "25", "30", "35", "70", DONE));
	}

	/** List fields taken from the car: list name, then the car's field. */
	private static final String[] BUY_ORDER_CAR = {"brandName", "pp", "seriesName", "cx", "modelName", "xsmc", "licenceTime", "licenseTime", "drivingRange", "drivingRange", "carImage", "imagePath1"};
	private static final String[] OFFER_CAR = {"brandName", "pp", "serviceName", "cx", "modelName", "xsmc", "licenceTime", "licenseTime", "drivingRange", "drivingRange", "carPic", "imagePath1"};

	static void register(Map<String, MerchantServer.Endpoint> endpoints) {
		endpoints.put("soldCarOrderList", (request, store) -> list(request, store, "carOrders", row -> !text(row, "orderState").equals(DONE)));
		endpoints.put("historySoldCarOrderList", (request, store) -> list(request, store, "carOrders", row -> text(row, "orderState").equals(DONE)));
		endpoints.put("newCarOrderInfoy", (request, store) -> orderInfo(request, store, "3", "4"));
		endpoints.put("newCarOrderInfon", (request, store) -> orderInfo(request, store, "5", "6"));
		endpoints.put("updateNewCarOrderyn", (request, store) -> nextState(request, store, "3"));
		endpoints.put("updateNewCarOrderya", (request, store) -> nextState(request, store, "4"));
		endpoints.put("updateNewCarOrdernn", (request, store) -> nextState(request, store, "5"));
		endpoints.put("updateNewCarOrderna", (request, store) -> nextState(request, store, "6"));
		endpoints.put("updatePayMent", CarOrderEndpoints::updatePayMent);
		endpoints.put("soldOfferList", (request, store) -> list(request, store, "soldOffers", row -> true));
		endpoints.put("historySoldCarQuoteList", (request, store) -> list(request, store, "soldOffers", CarOrderEndpoints::quoted));
		endpoints.put("offerNewCarOrder", (request, store) -> quote(request, store, "soldOffers", "state"));
		endpoints.put("buyCarOfferList", (request, store) -> list(request, store, "buyOffers", row -> true, "carId", OFFER_CAR));
		endpoints.put("historyBuyCarOrderList", (request, store) -> list(request, store, "buyOffers", CarOrderEndpoints::quoted, "carId", OFFER_CAR));
		endpoints.put("merchantQuote", (request, store) -> quote(request, store, "buyOffers", "orderType"));
		endpoints.put("buyCarInfo", CarOrderEndpoints::buyCarInfo);
		endpoints.put("buyCarList", (request, store) -> list(request, store, "buyOrders", row -> !text(row, "orderState").equals(DONE), "carid", BUY_ORDER_CAR));
		endpoints.put("historyBuyCarList", (request, store) -> list(request, store, "buyOrders", row -> text(row, "orderState").equals(DONE), "carid", BUY_ORDER_CAR));
	}

	private static boolean quoted(JsonObject row) {
		return text(row, "offerState").equals("1");
	}

	/** The caller's store: the merchant of the request's mobileNo, whose pw must match when the app sends one. */
	private static String storeOf(JsonObject request, Store store) {
		JsonObject merchant = request.has("pw") ? store.merchant(request) : store.find("merchants", "mobileNo", text(request, "mobileNo"));
		return merchant == null ? null : text(merchant, "storeId");
	}

	/** The caller's row of the table with the request's id, or null. */
	private static JsonObject mine(JsonObject request, Store store, String table) {
		JsonObject row = store.find(table, "id", text(request, "id"));
		String storeId = storeOf(request, store);
		return row != null && text(row, "storeId").equals(storeId) ? row : null;
	}

	/** One page of the caller's rows, each with the named fields of its car when a car id field is given. */
	private static JsonObject list(JsonObject request, Store store, String table, Predicate<JsonObject> filter, String carIdField, String... carFields) {
		String storeId = storeOf(request, store);
		if (storeId == null) {
			return reply("1", "账号或密码错误");
		}
		JsonArray page = Store.page(store.select(table, row -> text(row, "storeId").equals(storeId) && filter.test(row)), request);
		JsonArray data = new JsonArray();
		for (JsonElement element : page) {
			JsonObject row = element.getAsJsonObject().deepCopy();
			JsonObject car = store.find("buyCars", "id", text(row, carIdField));
			for (int i = 0; i < carFields.length; i += 2) {
				row.add(carFields[i], car == null ? null : car.get(carFields[i + 1]));
			}
			data.add(row);
		}
		return ok("获取成功", data);
	}

	private static JsonObject list(JsonObject request, Store store, String table, Predicate<JsonObject> filter) {
		return list(request, store, table, filter, "");
	}

	private static JsonObject orderInfo(JsonObject request, Store store, String... types) {
		JsonObject order = mine(request, store, "carOrders");
		if (order == null || !Arrays.asList(types).contains(text(order, "orderType"))) {
			return reply("1", "订单不存在");
		}
		JsonObject data = order.deepCopy();
		data.addProperty("serviceName", text(order, "seriesName"));
		data.addProperty("carColorId", MarketEndpoints.rgb(store, order));
		return ok("获取成功", data);
	}

	/** Moves an order of the endpoint's type to the state after its current one. */
	private static JsonObject nextState(JsonObject request, Store store, String type) {
		JsonObject order = mine(request, store, "carOrders");
		if (order == null || !text(order, "orderType").equals(type)) {
			return reply("1", "订单不存在");
		}
		List<String> flow = FLOWS.get(type);
		int next = flow.indexOf(text(order, "orderState")) + 1;
		if (next == 0 || next >= flow.size() || !flow.get(next).equals(text(request, "state"))) {
			return reply("1", "只能进入下一步状态");
		}
		order.addProperty("orderState", text(request, "state"));
		return reply("0", "订单状态已更新");
	}

	/** Switches an order at state 30 to full payment ("0") or instalments ("1"), keeping its trade-in. */
	private static JsonObject updatePayMent(JsonObject request, Store store) {
		JsonObject order = mine(request, store, "carOrders");
		if (order == null) {
			return reply("1", "订单不存在");
		}
		if (!text(order, "orderState").equals("30")) {
			return reply("1", "当前状态不能更改付款方式");
		}
		boolean tradeIn = text(order, "orderType").equals("5") || text(order, "orderType").equals("6");
		switch (text(request, "payMentState")) {
			case "0":
				order.addProperty("orderType", tradeIn ? "6" : "4");
				return reply("0", "已转为全款");
			case "1":
				order.addProperty("orderType", tradeIn ? "5" : "3");
				return reply("0", "已转为分期");
			default:
				return reply("1", "付款方式错误");
		}
	}

	/** Quotes a request once; a broker's request (brokerField not "0") needs a commission, a personal one keeps "0" (none). */
	private static JsonObject quote(JsonObject request, Store store, String table, String brokerField) {
		JsonObject row = mine(request, store, table);
		if (row == null) {
			return reply("1", "报价单不存在");
		}
		if (quoted(row)) {
			return reply("1", "已报价");
		}
		if (text(request, "price").isEmpty() || text(request, "commission").isEmpty() && !text(row, brokerField).equals("0")) {
			return reply("1", "请输入完整");
		}
		for (String field : new String[] {"price", "commission", "memo"}) {
			row.addProperty(field, text(request, field));
		}
		if (text(row, "commission").isEmpty()) {
			row.addProperty("commission", "0");
		}
		row.addProperty("offerState", "1");
		row.addProperty("quoteTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		return reply("0", "报价成功");
	}

	/** The car's record; a field that other cars have and this one lacks answers blank. */
	private static JsonObject buyCarInfo(JsonObject request, Store store) {
		JsonObject car = store.find("buyCars", "id", text(request, "id"));
		if (car == null) {
			return reply("1", "车辆不存在");
		}
		JsonObject data = new JsonObject();
		for (JsonObject other : store.table("buyCars")) {
			for (String field : other.keySet()) {
				data.addProperty(field, text(car, field));
			}
		}
		return ok("获取成功", data);
	}
}
