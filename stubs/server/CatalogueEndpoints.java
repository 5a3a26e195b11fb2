/* Part of the merchant server stand-in: the colours of each car model (carColorList). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.Store.ok;
import static server.Store.text;

class CatalogueEndpoints {

	static void register(Map<String, MerchantServer.Endpoint> endpoints) {
		endpoints.put("carColorList", CatalogueEndpoints::carColorList);
	}

	/** The exterior ("CS") and interior ("NS") colours kept for the model; with no model ("" or "0") all colours. */
	private static JsonObject carColorList(JsonObject request, Store store) {
		String modelId = text(request, "modelId");
		boolean anyModel = modelId.isEmpty() || modelId.equals("0");
		JsonObject model = store.find("modelColors", "modelId", modelId);
		JsonArray data = new JsonArray();
		for (JsonObject color : store.table("carColors")) {
			if (anyModel || model != null && model.getAsJsonArray("colorIds").contains(color.get("id"))) {
				data.add(color);
			}
		}
		return ok(data.size() == 0 ? "该车型暂无颜色信息" : "获取成功", data);
	}
}
