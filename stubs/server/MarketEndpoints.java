/*
 * Part of the merchant server stand-in: the car market. Cars for sale ("cars", named by model id;
 * brand, series and model names and the deposit level come from "carModels"), collected cars
 * ("collects") and the buy orders made on the market ("carOrders": bookings, broker orders on a
 * listed car, wanted cars without stock), with the fields the dealers' order lists read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Store.ok;
import static server.Store.reply;
import static server.Store.text;

class MarketEndpoints {

	static void register(Map<String, MerchantServer.Endpoint> endpoints) {
		endpoints.put("carList", MarketEndpoints::carList);
		endpoints.put("carInfo", MarketEndpoints::carInfo);
		endpoints.put("collectCar", MarketEndpoints::collectCar);
		endpoints.put("cancleCollectCar", MarketEndpoints::cancleCollectCar);
		endpoints.put("collectCarList", MarketEndpoints::collectCarList);
		endpoints.put("checkCarState", MarketEndpoints::checkCarState);
		endpoints.put("lineBookingBuyCar", (request, store) -> createOrder(request, store, true, "0", "预约成功"));
		endpoints.put("createNewBuyCary", (request, store) -> createOrder(request, store, true, "1", "订单创建成功"));
		endpoints.put("createOldBuyCary", (request, store) -> createOrder(request, store, true, "1", "订单创建成功"));
		endpoints.put("createNewBuyCarn", (request, store) -> createOrder(request, store, false, "1", "预订成功, 请等待车商报价"));
		endpoints.put("createOldBuyCarn", (request, store) -> createOrder(request, store, false, "1", "求购信息已发布"));
	}

	/** Unsold cars that pass every filter the market sends, in the order the sort asks for. */
	private static JsonObject carList(JsonObject request, Store store) {
		List<JsonObject> cars = store.select("cars", car -> text(car, "soldState").equals("0")
				&& matches(request, "cityId", car, "cityId") && matches(request, "brandId", model(store, car), "brandId")
				&& matches(request, "seriesId", model(store, car), "seriesId") && matches(request, "modelId", car, "norModelId")
				&& matches(request, "carColorId", car, "carColorId")
				&& (!text(request, "carType").matches("[01]") || text(request, "carType").equals(text(car, "carType")))
				&& within(request, "CarAge", age(car)) && within(request, "Miles", number(car, "drivingRange"))
				&& within(request, "Price", number(car, "price")));
		switch (text(request, "sort")) {
			case "1": cars.sort(Comparator.comparingDouble(car -> number(car, "price"))); break;
			case "2": cars.sort(Comparator.comparingDouble(car -> -number(car, "price"))); break;
			case "3": cars.sort(Comparator.comparingDouble(MarketEndpoints::age)); break;
			case "4": cars.sort(Comparator.comparingDouble(car -> number(car, "drivingRange"))); break;
			default:
		}
		JsonArray data = new JsonArray();
		for (JsonElement car : Store.page(cars, request)) {
			data.add(listRow(store, car.getAsJsonObject(), "carType", "seriesName", "licenceTime", "commission"));
		}
		return ok("", data);
	}

	private static JsonObject carInfo(JsonObject request, Store store) {
		JsonObject car = store.find("cars", "carid", text(request, "id"));
		if (car == null) {
			return reply("1", "该车辆不存在");
		}
		JsonObject data = car.deepCopy();
		JsonObject model = model(store, car);
		data.remove("carPics");
		data.add("carPicList", carPicList(car));
		JsonObject details = new JsonObject();
		for (String field : new String[] {"brandName", "seriesName", "modelName"}) {
			details.add(field, model.get(field));
		}
		for (String field : new String[] {"licenceTime", "drivingRange", "price", "transferTime"}) {
			details.add(field, car.get(field));
		}
		data.add("carDetails", details);
		data.add("norBrandId", model.get("brandId"));
		data.add("norSeriesId", model.get("seriesId"));
		data.add("series_level_id", model.get("series_level_id"));
		data.addProperty("carColorId", rgb(store, car));
		String mobile = text(request, "mobileNo");
		data.addProperty("collectState", collect(store, mobile, text(car, "carid")) == null ? "0" : "1");
		JsonObject booking = booking(store, mobile, text(car, "carid"));
		data.addProperty("mineState", booking == null ? "0" : "1");
		data.addProperty("orderId", booking == null ? "" : text(booking, "id"));
		return ok("", data);
	}

	private static JsonObject collectCar(JsonObject request, Store store) {
		String mobile = text(request, "mobileNo");
		String carId = text(request, "id");
		if (store.find("cars", "carid", carId) == null || store.find("merchants", "mobileNo", mobile) == null) {
			return reply("1", "收藏失败");
		}
		if (collect(store, mobile, carId) != null) {
			return reply("1", "您已收藏过该车");
		}
		JsonObject row = new JsonObject();
		row.addProperty("mobileNo", mobile);
		row.addProperty("carid", carId);
		store.table("collects").add(0, row);
		return reply("0", "收藏成功");
	}

	private static JsonObject cancleCollectCar(JsonObject request, Store store) {
		JsonObject row = collect(store, text(request, "mobileNo"), text(request, "id"));
		if (row == null) {
			return reply("1", "您未收藏该车");
		}
		store.table("collects").remove(row);
		return reply("0", "已取消收藏");
	}

	/** The caller's collected cars, latest first. */
	private static JsonObject collectCarList(JsonObject request, Store store) {
		List<JsonObject> rows = store.select("collects", row -> text(row, "mobileNo").equals(text(request, "mobileNo")));
		JsonArray data = new JsonArray();
		for (JsonElement row : Store.page(rows, request)) {
			data.add(listRow(store, store.find("cars", "carid", text(row.getAsJsonObject(), "carid"))));
		}
		return ok("", data);
	}

	/** The unsold new cars of a model on offer, with the model's guide price and deposit level. */
	private static JsonObject checkCarState(JsonObject request, Store store) {
		String modelId = text(request, "modelId");
		List<JsonObject> cars = store.select("cars", car -> text(car, "norModelId").equals(modelId)
				&& text(car, "carType").equals("0") && text(car, "soldState").equals("0"));
		JsonArray offers = new JsonArray();
		for (JsonElement element : Store.page(cars, request)) {
			JsonObject car = element.getAsJsonObject();
			JsonObject offer = new JsonObject();
			offer.add("carId", car.get("carid"));
			offer.add("minPrice", car.get("price"));
			offer.addProperty("carColorId", rgb(store, car));
			for (String field : new String[] {"bargainState", "commission", "carColorname", "carType", "merchantName", "interiorColorId", "interiorColorname"}) {
				offer.add(field, car.get(field));
			}
			offers.add(offer);
		}
		JsonObject model = store.find("carModels", "modelId", modelId);
		JsonObject data = new JsonObject();
		data.addProperty("guidPrice", model == null ? "" : text(model, "guidPrice"));
		data.addProperty("series_level_id", model == null ? "1" : text(model, "series_level_id"));
		data.add("checkCarBeans", offers);
		return ok("", data);
	}

	/**
	 * A buy order: on a listed car (the caller's booking, state "0", or a broker's order, state "1")
	 * or for a wanted model without stock. orderType "3"/"4" (listed car) or "5"/"6" (no stock) for
	 * instalments (payMentState "1") or full payment; a new order is unpaid ("25") on a listed car,
	 * finding a car ("10") otherwise.
	 */
	private static JsonObject createOrder(JsonObject request, Store store, boolean listed, String state, String info) {
		String mobile = text(request, "mobileNo");
		if (store.find("merchants", "mobileNo", mobile) == null) {
			return reply("1", "请先登录");
		}
		if (text(request, "name").isEmpty() || text(request, "phoneNo").isEmpty()) {
			return reply("1", "联系人信息不完整");
		}
		JsonObject car = listed ? store.find("cars", "carid", text(request, "carId")) : null;
		if (listed && (car == null || !text(car, "soldState").equals("0") || !text(car, "state").equals("0"))) {
			return reply("1", "该车已售出或已被预订");
		}
		if (state.equals("0") && booking(store, mobile, text(car, "carid")) != null) {
			return reply("1", "您已预约过该车");
		}
		JsonObject order = request.deepCopy();
		order.remove("pw");
		order.addProperty("id", store.nextId());
		boolean instalments = text(request, "payMentState").equals("1");
		order.addProperty("orderType", listed ? (instalments ? "3" : "4") : (instalments ? "5" : "6"));
		order.addProperty("orderState", listed ? "25" : "10");
		order.add("phone", request.get("phoneNo"));
		order.addProperty("state", state);
		order.addProperty("type", listed ? "0" : "1");
		order.addProperty("sendTime", String.valueOf(System.currentTimeMillis() / 1000));
		if (listed) {
			order.add("storeId", car.get("storeId"));
			order.add("carPic", car.getAsJsonArray("carPics").get(0));
			for (String field : new String[] {"carType", "price", "commission", "drivingRange", "licenceTime", "norModelId", "carColorId", "carColorname"}) {
				order.add(field, car.get(field));
			}
		} else {
			order.addProperty("storeId", "");
			order.addProperty("carPic", "");
			order.addProperty("carType", text(request, "minCarAge").isEmpty() ? "0" : "1");
		}
		JsonObject model = model(store, order);
		for (String field : new String[] {"brandName", "seriesName", "modelName", "series_level_id"}) {
			order.addProperty(field, text(model, field));
		}
		store.table("carOrders").add(0, order);
		JsonObject data = new JsonObject();
		data.addProperty("orderId", text(order, "id"));
		return ok(info, data);
	}

	/** A car as the market's and the collect list's rows show it. */
	private static JsonObject listRow(Store store, JsonObject car, String... fields) {
		JsonObject model = model(store, car);
		JsonObject row = new JsonObject();
		row.add("carid", car.get("carid"));
		row.add("carImage", car.getAsJsonArray("carPics").get(0));
		row.add("brandName", model.get("brandName"));
		row.add("modelName", model.get("modelName"));
		for (String field : new String[] {"drivingRange", "price", "recommendType"}) {
			row.add(field, car.get(field));
		}
		for (String field : fields) {
			row.add(field, field.equals("seriesName") ? model.get(field) : car.get(field));
		}
		return row;
	}

	/** The car's model row: brand, series and model ids and names, guide price, deposit level. */
	private static JsonObject model(Store store, JsonObject car) {
		JsonObject model = store.find("carModels", "modelId", text(car, "norModelId"));
		return model == null ? new JsonObject() : model;
	}

	/** The car's body colour as the swatch paints it: the colour list's rgb for its colour id. */
	static String rgb(Store store, JsonObject car) {
		JsonObject color = store.find("carColors", "id", text(car, "carColorId"));
		return color == null ? text(car, "carColorId") : text(color, "rgb");
	}

	private static JsonObject collect(Store store, String mobile, String carId) {
		List<JsonObject> rows = store.select("collects", row -> text(row, "mobileNo").equals(mobile) && text(row, "carid").equals(carId));
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The caller's own booking of the car (a personal order, state "0"), or null. */
	private static JsonObject booking(Store store, String mobile, String carId) {
		List<JsonObject> rows = store.select("carOrders", row -> text(row, "mobileNo").equals(mobile)
				&& text(row, "carId").equals(carId) && text(row, "state").equals("0"));
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** An empty filter value lets every car through. */
	private static boolean matches(JsonObject request, String field, JsonObject row, String rowField) {
		return text(request, field).isEmpty() || text(request, field).equals(text(row, rowField));
	}

	/** min <= value < max, for the min/max pair the advanced filter sends (absent: no limit). */
	private static boolean within(JsonObject request, String range, double value) {
		String min = text(request, "min" + range);
		String max = text(request, "max" + range);
		return (min.isEmpty() || value >= Double.parseDouble(min)) && (max.isEmpty() || value < Double.parseDouble(max));
	}

	/** Years since the car was licensed; a new car is 0. */
	private static double age(JsonObject car) {
		String licence = text(car, "licenceTime");
		return licence.isEmpty() ? 0 : LocalDate.now().getYear() - Integer.parseInt(licence.substring(0, 4));
	}

	private static double number(JsonObject car, String field) {
		return Double.parseDouble(text(car, field));
	}

	/** A car's photos as the detail screens read them: each URL as the picture and its thumbnail. */
	static JsonArray carPicList(JsonObject car) {
		JsonArray pics = new JsonArray();
		for (JsonElement url : car.getAsJsonArray("carPics")) {
			JsonObject pic = new JsonObject();
			pic.add("carImage", url);
			pic.add("carbreviaryImage", url);
			pics.add(pic);
		}
		return pics;
	}
}
