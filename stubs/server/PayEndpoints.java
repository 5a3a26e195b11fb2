/* Part of the merchant server stand-in: the WeChat prepay order of mallWeiXinService. */
package server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

import static server.Store.reply;
import static server.Store.text;

class PayEndpoints {

	static void register(Map<String, MerchantServer.Endpoint> endpoints) {
		endpoints.put("getMerchantWeixinPayOrder", PayEndpoints::getMerchantWeixinPayOrder);
	}

	/** A prepay order for the order number and money, signed over both; its fields come back under "object". */
	private static JsonObject getMerchantWeixinPayOrder(JsonObject request, Store store) {
		if (text(request, "orderNo").isEmpty() || text(request, "payMoney").isEmpty()) {
			return reply("1", "订单信息不完整");
		}
		JsonObject prepay = new JsonObject();
		prepay.addProperty("prepayId", "wx" + store.nextId());
		prepay.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
		prepay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
		prepay.addProperty("sign", md5(text(request, "orderNo") + text(request, "payMoney") + text(prepay, "prepayId") + text(prepay, "nonceStr") + text(prepay, "timeStamp")));
		JsonObject reply = reply("0", "");
		reply.add("object", prepay);
		return reply;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032X", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
