/*
 * Part of the merchant server stand-in: spray ordering by a broker (prices per series, spray
 * stores, creating a spray order at a store) and the broker's current and past spray orders.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Store.ok;
import static server.Store.page;
import static server.Store.reply;
import static server.Store.text;

class SprayEndpoints {

	static void register(Map<String, MerchantServer.Endpoint> endpoints) {
		endpoints.put("sparyContent", SprayEndpoints::sparyContent);
		endpoints.put("sprayStoreList", SprayEndpoints::sprayStoreList);
		endpoints.put("createSprayOrder", SprayEndpoints::createSprayOrder);
		endpoints.put("sprayOrderList", (request, store) -> brokerOrders(request, store, false));
		endpoints.put("historySprayOrderListM", (request, store) -> brokerOrders(request, store, true));
	}

	/** The price table of the series: "<part>_paint" and "<part>_both" prices as text. */
	private static JsonObject sparyContent(JsonObject request, Store store) {
		JsonObject prices = store.find("sprayPrices", "seriesId", text(request, "seriesId"));
		return prices == null ? reply("1", "该车系暂无钣喷报价") : ok("", prices);
	}

	/** Spray stores; areaId "1" keeps those of cityId, condition "0" puts the best rated first, else the nearest. */
	private static JsonObject sprayStoreList(JsonObject request, Store store) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject row : store.select("sprayStores", row -> !text(request, "areaId").equals("1") || text(row, "cityId").equals(text(request, "cityId")))) {
			JsonObject copy = row.deepCopy();
			copy.addProperty("distance", distance(row, request));
			rows.add(copy);
		}
		rows.sort(text(request, "condition").equals("0")
				? Comparator.comparing((JsonObject row) -> Double.parseDouble(text(row, "highPraiseRate").replace("%", ""))).reversed()
				: Comparator.comparing((JsonObject row) -> Double.parseDouble(text(row, "distance").replace("km", ""))));
		return ok("", page(rows, request));
	}

	/** A spray order of the caller (the broker) at the chosen store, priced from the series' table. */
	private static JsonObject createSprayOrder(JsonObject request, Store store) {
		JsonObject merchant = store.merchant(request);
		if (merchant == null) {
			return reply("1", "账号或密码错误");
		}
		JsonObject prices = store.find("sprayPrices", "seriesId", text(request, "seriesId"));
		JsonObject carStore = store.find("sprayStores", "id", text(request, "carStoreId"));
		JsonArray items = request.getAsJsonArray("spiderContentList");
		if (prices == null || carStore == null || items == null || items.size() == 0) {
			return reply("1", prices == null ? "该车系暂无钣喷报价" : carStore == null ? "请选择商家" : "请选择钣喷项目");
		}
		JsonArray content = new JsonArray();
		double money = 0;
		for (JsonElement element : items) {
			JsonObject item = element.getAsJsonObject();
			String service = text(item, "serviceName");
			String part = service.replaceAll("_(paint|both)$", "");
			JsonObject name = store.find("sprayParts", "part", part);
			if (name == null || text(prices, service).isEmpty()) {
				return reply("1", "没有该钣喷项目: " + service);
			}
			JsonObject row = new JsonObject();
			row.addProperty("sprayOrderContentName", text(name, "name") + " " + (service.endsWith("_both") ? "修复+喷漆" : "喷漆"));
			row.addProperty("sprayOrderContentNum", text(item, "serviceNum"));
			row.addProperty("price", text(prices, service));
			row.add("image", item.get("image"));
			row.add("thumbImage", item.get("thumbImage"));
			content.add(row);
			money += Double.parseDouble(text(prices, service)) * Double.parseDouble(text(item, "serviceNum"));
		}
		JsonObject order = new JsonObject();
		order.addProperty("id", store.nextId());
		order.addProperty("storeId", text(carStore, "id"));
		order.addProperty("memberNo", "");
		order.addProperty("brokerMobileNo", text(merchant, "mobileNo"));
		for (String field : new String[] {"name", "phoneNo", "seriesId", "series_level_id", "serviceType", "doorState", "nightState", "mineState", "carColor", "goldNum", "longitude", "latitude"}) {
			order.addProperty(field, text(request, field));
		}
		order.addProperty("seriesName", text(prices, "seriesName"));
		order.addProperty("licenseNumber", "");
		order.addProperty("sprayOrderType", "0");
		order.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		order.addProperty("sprayOrderMoney", String.format(Locale.ROOT, "%.2f", money));
		order.addProperty("sprayOrderContentNum", String.valueOf(content.size()));
		order.add("sprayOrderContentList", content);
		store.table("sprayOrders").add(order);
		JsonObject data = new JsonObject();
		data.addProperty("orderId", text(order, "id"));
		return ok("下单成功", data);
	}

	/** The caller's spray orders as a broker, newest first: current (state 0-2) or past (3-4), with their store. */
	private static JsonObject brokerOrders(JsonObject request, Store store, boolean past) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject order : store.select("sprayOrders", row -> text(row, "brokerMobileNo").equals(text(request, "mobileNo"))
				&& Integer.parseInt(text(row, "sprayOrderType")) >= 3 == past)) {
			JsonObject carStore = store.find("sprayStores", "id", text(order, "storeId"));
			JsonObject row = order.deepCopy();
			for (String field : new String[] {"carStoreName", "carStoreAddress", "carStoreImage", "highPraiseRate"}) {
				row.addProperty(field, text(carStore, field));
			}
			row.addProperty("distance", distance(carStore, order));
			rows.add(0, row);
		}
		rows.sort(Comparator.comparing((JsonObject row) -> text(row, "createDate")).reversed());
		return ok(rows.isEmpty() ? "暂无订单" : "", page(rows, request));
	}

	/** Great-circle distance in km between the store and the position the request carries. */
	private static String distance(JsonObject carStore, JsonObject from) {
		double lat1 = Math.toRadians(Double.parseDouble(text(carStore, "latitude")));
		double lat2 = Math.toRadians(Double.parseDouble(text(from, "latitude")));
		double dLon = Math.toRadians(Double.parseDouble(text(carStore, "longitude")) - Double.parseDouble(text(from, "longitude")));
		double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
		return String.format(Locale.ROOT, "%.1fkm", 6371 * Math.acos(Math.min(1, cos)));
	}
}
