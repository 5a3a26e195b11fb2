/* Part of the merchant server stand-in: the order a customer's QR code names, scanned at the store. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.Store.reply;
import static server.Store.text;

class ScanEndpoints {

	static void register(Map<String, MerchantServer.Endpoint> endpoints) {
		endpoints.put("scanOrder", ScanEndpoints::scanOrder);
	}

	/** The code holds {"orderId", "orderType"}: "0" a wash order, "1" a spray order, of the scanning merchant's store. */
	private static JsonObject scanOrder(JsonObject request, Store store) {
		JsonObject merchant = store.find("merchants", "mobileNo", text(request, "mobileNo"));
		String type = text(request, "orderType");
		JsonObject order = store.find(type.equals("1") ? "sprayOrders" : "washOrders", "id", text(request, "orderId"));
		if (merchant == null || order == null || !(type.equals("0") || type.equals("1")) || !text(order, "storeId").equals(text(merchant, "storeId"))) {
			return reply("1", "订单不存在");
		}
		JsonObject shop = store.find("sprayStores", "id", text(merchant, "storeId"));
		JsonObject scanned = order.deepCopy();
		for (String field : new String[] {"carStoreName", "carStoreAddress", "carStoreImage", "highPraiseRate"}) {
			scanned.addProperty(field, shop == null ? "" : text(shop, field));
		}
		if (type.equals("1")) {
			// The scan dialog names a spray item by its service key, as the app sends it: part + "_both" or "_paint".
			for (JsonElement item : scanned.getAsJsonArray("sprayOrderContentList")) {
				JsonObject row = item.getAsJsonObject();
				String[] name = text(row, "sprayOrderContentName").split(" ");
				JsonObject part = store.find("sprayParts", "name", name[0]);
				if (part != null) {
					row.addProperty("sprayOrderContentName", text(part, "part") + (name.length > 1 && name[1].equals("修复+喷漆") ? "_both" : "_paint"));
				}
			}
		}
		JsonObject data = new JsonObject();
		data.addProperty("state", type);
		data.add(type.equals("1") ? "scanSprayOrderBean" : "scanWashOrderBean", scanned);
		JsonObject reply = reply("0", "扫码成功");
		reply.add("data", data);
		return reply;
	}
}
