/* Part of the merchant server stand-in: the store statistics, summed from the orders it keeps for the caller's store. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Store.ok;
import static server.Store.reply;
import static server.Store.text;

class StatsEndpoints {

	/** By the prefix of the reply's field names: the order table, its date field (text or epoch seconds), money field and (wash/spray) state field. */
	private static final Map<String, String[]> ORDERS = new HashMap<>();

	static {
		ORDERS.put("washOrder", new String[] {"washOrders", "createDate", "washOrderMoney", "washOrderType"});
		ORDERS.put("spiderOrder", new String[] {"sprayOrders", "createDate", "sprayOrderMoney", "sprayOrderType"});
		ORDERS.put("buyCarOrder", new String[] {"buyOrders", "sendTime", "price"});
		ORDERS.put("soldCarOrder", new String[] {"carOrders", "sendTime", "price"});
	}

	static void register(Map<String, MerchantServer.Endpoint> endpoints) {
		endpoints.put("dayTurnOver", (request, store) -> day(request, store, "washOrder", "spiderOrder"));
		endpoints.put("dayTurnOverCar", (request, store) -> day(request, store, "buyCarOrder", "soldCarOrder"));
		endpoints.put("monthTurnOverCar", (request, store) -> months(request, store, thisYear(), "washOrder", "spiderOrder"));
		endpoints.put("monthTurnCarOverCar", (request, store) -> months(request, store, thisYear(), "buyCarOrder", "soldCarOrder"));
		endpoints.put("yearTurnOverCar", (request, store) -> months(request, store, text(request, "yearTime"), "washOrder", "spiderOrder"));
		endpoints.put("yearTurnCarOverCar", (request, store) -> months(request, store, text(request, "yearTime"), "buyCarOrder", "soldCarOrder"));
		endpoints.put("completeNumList", StatsEndpoints::completeNumList);
	}

	private static JsonObject day(JsonObject request, Store store, String... figures) {
		String storeId = storeId(request, store);
		if (storeId == null) {
			return reply("1", "商户不存在");
		}
		JsonObject data = new JsonObject();
		for (String figure : figures) {
			add(data, figure, orders(store, storeId, figure, new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		}
		return ok("", data);
	}

	private static JsonObject months(JsonObject request, Store store, String year, String... figures) {
		String storeId = storeId(request, store);
		if (storeId == null) {
			return reply("1", "商户不存在");
		}
		JsonArray data = new JsonArray();
		for (String month : months(year)) {
			JsonObject row = new JsonObject();
			row.addProperty("monthTime", month);
			BigDecimal total = BigDecimal.ZERO;
			for (String figure : figures) {
				total = total.add(add(row, figure, orders(store, storeId, figure, month)));
			}
			row.addProperty("monthMoney", money(total));
			data.add(row);
		}
		return ok("", data);
	}

	/** Per month: all wash and spray orders, and those finished (state 3 done or 4 rated). */
	private static JsonObject completeNumList(JsonObject request, Store store) {
		String storeId = storeId(request, store);
		if (storeId == null) {
			return reply("1", "商户不存在");
		}
		JsonArray data = new JsonArray();
		for (String month : months(text(request, "yearTime"))) {
			JsonObject row = new JsonObject();
			row.addProperty("monthTime", month);
			for (String figure : new String[] {"washOrder", "spiderOrder"}) {
				List<JsonObject> orders = orders(store, storeId, figure, month);
				row.addProperty(figure + "AllNum", String.valueOf(orders.size()));
				orders.removeIf(order -> !text(order, ORDERS.get(figure)[3]).matches("[34]"));
				row.addProperty(figure + "ComNum", String.valueOf(orders.size()));
			}
			data.add(row);
		}
		return ok("", data);
	}

	/** Adds "<figure>Num" and "<figure>Money" of the orders to the row; returns the money. */
	private static BigDecimal add(JsonObject row, String figure, List<JsonObject> orders) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject order : orders) {
			String money = text(order, ORDERS.get(figure)[2]);
			BigDecimal value = new BigDecimal(money.isEmpty() ? "0" : money);
			// Car prices are kept in 万 (10,000 yuan); every figure answers yuan.
			sum = sum.add(figure.endsWith("CarOrder") ? value.multiply(BigDecimal.valueOf(10000)) : value);
		}
		row.addProperty(figure + "Num", String.valueOf(orders.size()));
		row.addProperty(figure + "Money", money(sum));
		return sum;
	}

	/** The store's orders of the figure whose date starts with the period ("yyyy-MM-dd" or "yyyy-MM"). */
	private static List<JsonObject> orders(Store store, String storeId, String figure, String period) {
		String[] table = ORDERS.get(figure);
		return store.select(table[0], order -> text(order, "storeId").equals(storeId) && date(text(order, table[1])).startsWith(period));
	}

	private static String date(String value) {
		return value.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(value) * 1000)) : value;
	}

	/** The months of the year as "yyyy-MM", latest first; this year's end at the current month. */
	private static List<String> months(String year) {
		List<String> months = new ArrayList<>();
		int now = Integer.parseInt(thisYear());
		int y = year.matches("\\d{4}") ? Integer.parseInt(year) : now + 1;
		int last = y < now ? 12 : y == now ? Calendar.getInstance().get(Calendar.MONTH) + 1 : 0;
		for (int month = last; month >= 1; month--) {
			months.add(String.format("%d-%02d", y, month));
		}
		return months;
	}

	private static String thisYear() {
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}

	private static String money(BigDecimal sum) {
		return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** The caller's store (the stats requests carry only mobileNo), or null for an unknown merchant. */
	private static String storeId(JsonObject request, Store store) {
		JsonObject merchant = store.find("merchants", "mobileNo", text(request, "mobileNo"));
		return merchant == null ? null : text(merchant, "storeId");
	}
}
