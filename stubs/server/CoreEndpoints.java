/* Part of the merchant server stand-in: login, account, version and image upload endpoints. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

import static server.Store.ok;
import static server.Store.reply;
import static server.Store.text;

/**
 * Registers named handlers that each take a JSON request and the shared Store, find the merchant
 * row (by mobileNo, or through store.merchant), read or change that row in place, and answer
 * through reply or ok. sendRePwCode keeps one code per mobile number, replacing any earlier one,
 * and only prints it. resetPw needs that code, removes it and then sets pw. uploadImage is not
 * registered; its caller passes the image bytes and base URL directly.
 */
class CoreEndpoints {

	private static final Random random = new Random();

	static void register(Map<String, MerchantServer.Endpoint> endpoints) {
		endpoints.put("login", CoreEndpoints::login);
		endpoints.put("checkUpdate", (request, store) -> ok("", store.table("app").get(0)));
		endpoints.put("getMerchantInfo", CoreEndpoints::getMerchantInfo);
		endpoints.put("memberInfo", CoreEndpoints::memberInfo);
		endpoints.put("changeOrderState", CoreEndpoints::changeOrderState);
		endpoints.put("sendRePwCode", CoreEndpoints::sendRePwCode);
		endpoints.put("resetPw", CoreEndpoints::resetPw);
		endpoints.put("editPw", CoreEndpoints::editPw);
	}

	private static JsonObject login(JsonObject request, Store store) {
		JsonObject merchant = store.merchant(request);
		if (merchant == null) {
			return reply("1", "账号或密码错误");
		}
		JsonObject data = new JsonObject();
		data.addProperty("merchantType", text(merchant, "merchantType"));
		data.addProperty("carStoreType", text(merchant, "carStoreType"));
		data.addProperty("orderState", text(merchant, "orderState"));
		return ok("登录成功", data);
	}

	private static JsonObject getMerchantInfo(JsonObject request, Store store) {
		JsonObject merchant = store.find("merchants", "mobileNo", text(request, "mobileNo"));
		if (merchant == null) {
			return reply("1", "商户不存在");
		}
		JsonObject data = new JsonObject();
		for (String field : new String[] {"name", "carStoreName", "imagePath", "mobileNo"}) {
			data.addProperty(field, text(merchant, field));
		}
		return ok("", data);
	}

	/** The logged-in account's gold, sign-in state and photo; an account that never earned gold has 0. */
	private static JsonObject memberInfo(JsonObject request, Store store) {
		JsonObject merchant = store.merchant(request);
		if (merchant == null) {
			return reply("1", "账号或密码错误");
		}
		JsonObject data = new JsonObject();
		data.addProperty("mobileNo", text(merchant, "mobileNo"));
		data.addProperty("imagePath", text(merchant, "imagePath"));
		for (String field : new String[] {"signState", "goldNum", "washGoldNum"}) {
			data.addProperty(field, text(merchant, field).isEmpty() ? 0 : Integer.parseInt(text(merchant, field)));
		}
		data.add("increaseCurve", merchant.has("increaseCurve") ? merchant.get("increaseCurve") : new JsonArray());
		return ok("", data);
	}

	private static JsonObject changeOrderState(JsonObject request, Store store) {
		JsonObject merchant = store.merchant(request);
		if (merchant == null) {
			return reply("1", "账号或密码错误");
		}
		merchant.addProperty("orderState", text(request, "state"));
		return reply("0", text(request, "state").equals("0") ? "已开始接单" : "已停止接单");
	}

	/** The code stands for an SMS: it is made here and printed to the log. */
	private static JsonObject sendRePwCode(JsonObject request, Store store) {
		String mobile = text(request, "mobileNo");
		if (store.find("merchants", "mobileNo", mobile) == null) {
			return reply("1", "该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		store.table("smsCodes").removeIf(row -> text(row, "mobileNo").equals(mobile));
		JsonObject row = new JsonObject();
		row.addProperty("mobileNo", mobile);
		row.addProperty("code", code);
		store.table("smsCodes").add(row);
		System.out.println("SMS to " + mobile + ": verification code " + code);
		return reply("0", "验证码已发送");
	}

	private static JsonObject resetPw(JsonObject request, Store store) {
		String mobile = text(request, "mobileNo");
		JsonObject code = store.find("smsCodes", "mobileNo", mobile);
		if (code == null || !text(code, "code").equals(text(request, "vfCode"))) {
			return reply("1", "验证码错误");
		}
		if (text(request, "pw").isEmpty()) {
			return reply("1", "密码不能为空");
		}
		store.table("smsCodes").remove(code);
		store.find("merchants", "mobileNo", mobile).addProperty("pw", text(request, "pw"));
		return reply("0", "密码已重置");
	}

	private static JsonObject editPw(JsonObject request, Store store) {
		JsonObject merchant = store.find("merchants", "mobileNo", text(request, "mobileNo"));
		if (merchant == null || !text(merchant, "pw").equals(text(request, "oldPw"))) {
			return reply("1", "原密码错误");
		}
		merchant.addProperty("pw", text(request, "newPw"));
		return reply("0", "密码修改成功");
	}

	/** Keeps the uploaded image and answers the URL that serves it back. */
	static JsonObject uploadImage(Store store, byte[] image, String imageBaseUrl) {
		if (image == null || image.length == 0) {
			return reply("1", "没有图片");
		}
		String name = store.nextId() + ".jpg";
		store.images.put(name, image);
		JsonObject data = new JsonObject();
		data.addProperty("imagePath", imageBaseUrl + name);
		data.addProperty("breviaryImagePath", imageBaseUrl + name);
		return ok("上传成功", data);
	}
}
