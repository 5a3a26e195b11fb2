/* Part of the merchant server stand-in: its in-memory data, seeded from one JSON file of tables. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

	/** Each table is a list of rows; the seed file names the tables and their first rows. */
	private final Map<String, List<JsonObject>> tables = new HashMap<>();

	/** Uploaded images by file name. */
	public final Map<String, byte[]> images = new HashMap<>();

	private int lastId = 1000;

	Store(String seedFile) throws IOException {
		String text = relativeDates(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
		for (Map.Entry<String, JsonElement> table : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
			for (JsonElement row : table.getValue().getAsJsonArray()) {
				table(table.getKey()).add(row.getAsJsonObject());
			}
		}
	}

	/**
	 * Seed dates relative to the day the store is made: {today-N} is that day less N days
	 * (yyyy-MM-dd), {year-N} that year less N, and {epoch:yyyy-MM-dd HH:mm:ss} that time in epoch seconds.
	 */
	private static String relativeDates(String seed) throws IOException {
		StringBuffer out = new StringBuffer();
		Matcher m = Pattern.compile("\\{(today|year)([+-]\\d+)?\\}").matcher(seed);
		while (m.find()) {
			boolean day = m.group(1).equals("today");
			Calendar c = Calendar.getInstance();
			c.add(day ? Calendar.DATE : Calendar.YEAR, m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
			m.appendReplacement(out, new SimpleDateFormat(day ? "yyyy-MM-dd" : "yyyy").format(c.getTime()));
		}
		m.appendTail(out);
		m = Pattern.compile("\\{epoch:([^}]*)\\}").matcher(out.toString());
		out = new StringBuffer();
		try {
			while (m.find()) {
				m.appendReplacement(out, String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.group(1)).getTime() / 1000));
			}
		} catch (ParseException e) {
			throw new IOException(e);
		}
		return m.appendTail(out).toString();
	}

	public List<JsonObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	public List<JsonObject> select(String table, Predicate<JsonObject> filter) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject row : table(table)) {
			if (filter.test(row)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The first row whose field equals the value, or null. */
	public JsonObject find(String table, String field, String value) {
		for (JsonObject row : table(table)) {
			if (value != null && value.equals(text(row, field))) {
				return row;
			}
		}
		return null;
	}

	public String nextId() {
		return String.valueOf(++lastId);
	}

	/** The merchant whose mobileNo and pw the request carries, or null. */
	public JsonObject merchant(JsonObject request) {
		JsonObject merchant = find("merchants", "mobileNo", text(request, "mobileNo"));
		return merchant != null && text(merchant, "pw").equals(text(request, "pw")) ? merchant : null;
	}

	/** A field as text, "" when it is absent or null. */
	public static String text(JsonObject row, String field) {
		JsonElement value = row.get(field);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	public static JsonObject reply(String status, String info) {
		JsonObject reply = new JsonObject();
		reply.addProperty("status", status);
		reply.addProperty("info", info);
		return reply;
	}

	public static JsonObject ok(String info, JsonElement data) {
		JsonObject reply = reply("0", info);
		reply.add("data", data);
		return reply;
	}

	/** The page the request's pageno and pagesize ask for (pageno from 1). */
	public static JsonArray page(List<JsonObject> rows, JsonObject request) {
		int pageno = Integer.parseInt(text(request, "pageno").isEmpty() ? "1" : text(request, "pageno"));
		int pagesize = Integer.parseInt(text(request, "pagesize").isEmpty() ? "10" : text(request, "pagesize"));
		JsonArray page = new JsonArray();
		for (int i = (pageno - 1) * pagesize; i < rows.size() && i < pageno * pagesize; i++) {
			page.add(rows.get(i));
		}
		return page;
	}
}
