/*
 * Part of the merchant server stand-in: car listings and broker orders. A car a merchant uploads
 * (uploadCar) or publishes for a private seller (pubilshCarOrder) goes into "cars", the market's
 * cars for sale, in the market's fields (names from "carModels" by norModelId), with the
 * publishing merchant's mobileNo; myCarInfo, downCar and myReleaseCarList read it, quoteList the
 * dealers' quotes on it ("carQuotes"). The broker's orders are the market's "carOrders" of state
 * "1" with the caller's mobileNo; the dealers' quotes on a new-car order are "newCarQuotes".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.Store.ok;
import static server.Store.page;
import static server.Store.reply;
import static server.Store.text;

class ListingEndpoints {

	/** The photo slots in the order the app sends and shows them. */
	private static final String[] PHOTOS = {"forward", "obliqueFront", "side", "engine", "middleControl", "chair"};

	static void register(Map<String, MerchantServer.Endpoint> endpoints) {
		endpoints.put("uploadCar", (request, store) -> addCar(request, store, false));
		endpoints.put("pubilshCarOrder", (request, store) -> addCar(request, store, true));
		endpoints.put("myCarInfo", ListingEndpoints::myCarInfo);
		endpoints.put("downCar", ListingEndpoints::downCar);
		endpoints.put("myReleaseCarList", ListingEndpoints::myReleaseCarList);
		endpoints.put("quoteList", ListingEndpoints::quoteList);
		endpoints.put("newCarBuyOrderList", (request, store) -> brokerOrders(request, store, "0"));
		endpoints.put("oldCarBuyOrderList", (request, store) -> brokerOrders(request, store, "1"));
		endpoints.put("newCarOrderQuoteList", ListingEndpoints::newCarOrderQuoteList);
		endpoints.put("choiceNewQuote", ListingEndpoints::choiceNewQuote);
	}

	/** Puts a car up for sale: the merchant's own (uploadCar) or a private seller's used car (pubilshCarOrder, price sent as expectPrice). */
	private static JsonObject addCar(JsonObject request, Store store, boolean privateSeller) {
		JsonObject merchant = store.find("merchants", "mobileNo", text(request, "mobileNo"));
		if (merchant == null) {
			return reply("1", "商户不存在");
		}
		JsonArray pictures = new JsonArray();
		for (String photo : PHOTOS) {
			if (text(request, photo + "Image").isEmpty()) {
				return reply("1", "请上传六张照片");
			}
			pictures.add(text(request, photo + "Image"));
		}
		String price = text(request, privateSeller ? "expectPrice" : "price");
		if (store.find("carModels", "modelId", text(request, "modelId")) == null || price.isEmpty()) {
			return reply("1", "车型或价格未填写");
		}
		JsonObject car = new JsonObject();
		car.addProperty("carid", store.nextId());
		car.addProperty("mobileNo", text(merchant, "mobileNo"));
		car.addProperty("storeId", text(merchant, "storeId"));
		car.addProperty("norModelId", text(request, "modelId"));
		car.addProperty("carType", privateSeller ? "1" : text(request, "carType"));
		car.add("carPics", pictures);
		for (String field : new String[] {"vinNum", "licenceTime", "transferTime", "cityId", "drivingRange", "carColorId", "interiorColorId",
				"interiorColorname", "configureIds", "carContect", "commission", "name", "sex", "phone", "longitude", "latitude"}) {
			car.addProperty(field, text(request, field));
		}
		car.addProperty("carColorname", text(request, "carColorName"));
		car.addProperty("price", price);
		car.addProperty("fixedPrice", price);
		if (!privateSeller) {
			car.addProperty("name", text(merchant, "name"));
			car.addProperty("sex", "0");
			car.addProperty("phone", text(merchant, "mobileNo"));
		}
		car.addProperty("merchantName", text(merchant, "carStoreName"));
		car.addProperty("merchantAddress", text(merchant, "carStoreAddress"));
		for (String field : new String[] {"bargainState", "specialOfferState", "soldState", "state", "recommendType"}) {
			car.addProperty(field, "0");
		}
		car.addProperty("sendTime", String.valueOf(System.currentTimeMillis() / 1000));
		store.table("cars").add(car);
		return reply("0", privateSeller ? "发布成功" : "上传成功");
	}

	private static JsonObject myCarInfo(JsonObject request, Store store) {
		JsonObject car = store.find("cars", "carid", text(request, "id"));
		if (car == null) {
			return reply("1", "车辆不存在");
		}
		JsonObject data = new JsonObject();
		for (String field : new String[] {"name", "phone", "sex", "configureIds", "vinNum", "carContect", "cityId", "longitude", "latitude"}) {
			data.addProperty(field, text(car, field));
		}
		data.addProperty("carColorName", text(car, "carColorname"));
		// The swatch is painted from carColorId: the colour list's rgb for the car's colour.
		JsonObject color = store.find("carColors", "id", text(car, "carColorId"));
		data.addProperty("carColorId", color == null ? text(car, "carColorId") : text(color, "rgb"));
		JsonObject model = store.find("carModels", "modelId", text(car, "norModelId"));
		JsonObject details = new JsonObject();
		details.addProperty("brandName", text(model, "brandName"));
		details.addProperty("modelName", text(model, "modelName"));
		for (String field : new String[] {"drivingRange", "price", "licenceTime", "transferTime"}) {
			details.addProperty(field, text(car, field));
		}
		data.add("carDetails", details);
		data.add("carPicList", MarketEndpoints.carPicList(car));
		return ok("", data);
	}

	/** Takes the caller's car off sale: it leaves the market and the caller's list. */
	private static JsonObject downCar(JsonObject request, Store store) {
		JsonObject merchant = store.merchant(request);
		if (merchant == null) {
			return reply("1", "账号或密码错误");
		}
		JsonObject car = store.find("cars", "carid", text(request, "carId"));
		if (car == null || !text(car, "mobileNo").equals(text(merchant, "mobileNo"))) {
			return reply("1", "车辆不存在");
		}
		store.table("cars").remove(car);
		return reply("0", "下架成功");
	}

	/** The used cars the caller put up for sale, newest first. */
	private static JsonObject myReleaseCarList(JsonObject request, Store store) {
		JsonObject merchant = store.merchant(request);
		if (merchant == null) {
			return reply("1", "账号或密码错误");
		}
		List<JsonObject> cars = store.select("cars", car -> text(car, "mobileNo").equals(text(merchant, "mobileNo")) && text(car, "carType").equals("1"));
		Collections.reverse(cars);
		JsonArray data = new JsonArray();
		for (JsonElement element : page(cars, request)) {
			JsonObject car = element.getAsJsonObject();
			JsonObject model = store.find("carModels", "modelId", text(car, "norModelId"));
			JsonObject row = new JsonObject();
			for (String field : new String[] {"brandName", "seriesName", "modelName"}) {
				row.addProperty(field, text(model, field));
			}
			for (String field : new String[] {"carid", "drivingRange", "licenceTime", "name", "price", "sendTime", "commission"}) {
				row.addProperty(field, text(car, field));
			}
			row.add("carImage", car.getAsJsonArray("carPics").get(0));
			row.addProperty("phoneNo", text(car, "phone"));
			row.addProperty("orderState", text(car, "soldState"));
			data.add(row);
		}
		return ok("", data);
	}

	/** The quotes on one of the caller's cars. */
	private static JsonObject quoteList(JsonObject request, Store store) {
		JsonObject car = store.find("cars", "carid", text(request, "id"));
		if (car == null || !text(car, "mobileNo").equals(text(request, "mobileNo"))) {
			return reply("1", "车辆不存在");
		}
		List<JsonObject> quotes = store.select("carQuotes", quote -> text(quote, "carid").equals(text(car, "carid")));
		return ok(quotes.isEmpty() ? "暂无报价" : "", page(quotes, request));
	}

	/** The caller's broker orders (state "1") for new ("0") or used ("1") cars, newest first. */
	private static JsonObject brokerOrders(JsonObject request, Store store, String carType) {
		JsonObject merchant = store.merchant(request);
		if (merchant == null) {
			return reply("1", "账号或密码错误");
		}
		List<JsonObject> orders = store.select("carOrders", order -> text(order, "mobileNo").equals(text(merchant, "mobileNo"))
				&& text(order, "state").equals("1") && text(order, "carType").equals(carType));
		Collections.sort(orders, (a, b) -> text(b, "sendTime").compareTo(text(a, "sendTime")));
		JsonArray data = new JsonArray();
		for (JsonElement element : page(orders, request)) {
			JsonObject order = element.getAsJsonObject().deepCopy();
			JsonObject color = store.find("carColors", "id", text(order, "carColorId"));
			order.addProperty("carColorName", color == null ? text(order, "carColorname") : text(color, "name"));
			data.add(order);
		}
		return ok("", data);
	}

	/** The dealers' quotes on one of the caller's new-car orders. */
	private static JsonObject newCarOrderQuoteList(JsonObject request, Store store) {
		JsonObject order = store.find("carOrders", "id", text(request, "id"));
		if (order == null || !text(order, "mobileNo").equals(text(request, "mobileNo"))) {
			return reply("1", "订单不存在");
		}
		List<JsonObject> quotes = store.select("newCarQuotes", quote -> text(quote, "orderId").equals(text(order, "id")));
		return ok(quotes.isEmpty() ? "暂无报价" : "", page(quotes, request));
	}

	/** Chooses a quote for the caller's order, once: its dealer, price and commission become the order's, whose deposit is then due (state "25"). */
	private static JsonObject choiceNewQuote(JsonObject request, Store store) {
		JsonObject quote = store.find("newCarQuotes", "id", text(request, "id"));
		JsonObject order = quote == null ? null : store.find("carOrders", "id", text(quote, "orderId"));
		if (order == null || !text(order, "mobileNo").equals(text(request, "mobileNo"))) {
			return reply("1", "报价不存在");
		}
		if (Integer.parseInt(text(order, "orderState")) >= 25) {
			return reply("1", "该订单已选择报价");
		}
		quote.addProperty("state", "1");
		order.addProperty("orderState", "25");
		order.add("storeId", quote.getAsJsonObject("carStoreBean").get("id"));
		order.add("carStoreBean", quote.get("carStoreBean"));
		order.add("price", quote.get("price"));
		order.add("commission", quote.get("commission"));
		return reply("0", "已选择报价");
	}
}
