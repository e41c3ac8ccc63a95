// Stand-in for the app's API server (the URLs in ApiUrls), for the tests and the start: the
// catalogue comes from the data file; devices, follows, sessions, messages, contacts and meetings
// are kept in memory and every answer is worked out from them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import stubserver.ApiServer.Req;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

class Api {

	static final int OK = 10000, BAD = 10002, EXPIRED = 10003;
	static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
	static final String FUND_INFO = "fund_id name alias fund_number currency_type found_time fund_type strategy strategy_text"
			+ " status next_open_date_text company_id company_name manager_id manager_name issuer truster_name invest_field"
			+ " jz_date jz_price similar_total similar_ranking this_year since_found open_day close_time pre_close_time buy_min"
			+ " buy_feilv manage_feilv fd_manage_feilv shuhui_feilv zj_buy_min shuhui_limit shuhui_time shuhui_zjdz"
			+ " company_contact_phone company_contact_memo company_user_id";
	static final String MEET = "title content city address start_time end_time";

	@SuppressWarnings("serial")
	static class ApiError extends RuntimeException {
		final int code;

		ApiError(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	final JsonObject d;
	final String[] dates;
	final int last;
	final long[] hs;
	final Map<String, JsonObject> funds = new LinkedHashMap<>(), companies = new LinkedHashMap<>(),
			managers = new LinkedHashMap<>(), news = new LinkedHashMap<>(), devices = new HashMap<>(),
			sessions = new HashMap<>();
	final Map<String, long[]> prices = new HashMap<>(), sums = new HashMap<>();
	final List<JsonObject> fields, accounts, messages, contacts, meetings;
	final List<Map<String, String>> reports = new ArrayList<>();
	final Map<String, Map<String, Map<String, Long>>> follows = new HashMap<>();
	final Map<String, Function<Req, Object>> routes = new HashMap<>(), pages = new HashMap<>();
	int nextUid = 10001, nextMsg, nextContact, nextMeet;
	String base = "";

	Api(String json) {
		d = JsonParser.parseString(json).getAsJsonObject();
		int len = d.get("jz_count").getAsInt();
		last = len - 1;
		dates = new String[len];
		for (int i = 0; i < len; i++)
			dates[i] = LocalDate.parse(s(d, "jz_start"), DAY).plusWeeks(i).format(DAY);
		hs = longs(arr(d, "hs300"));
		index("companies", "company_id", companies);
		index("managers", "id", managers);
		index("funds", "fund_id", funds);
		index("news", "id", news);
		fields = objs(arr(d, "fund_fields"));
		accounts = objs(arr(d, "accounts"));
		for (JsonObject f : funds.values()) {
			long[] jz = longs(arr(f, "jz")), p = new long[len], sum = new long[len];
			int first = len - jz.length;
			for (int i = first; i < len; i++) {
				p[i] = sum[i] = jz[i - first];
				for (JsonObject v : objs(arr(f, "fh")))
					if (n(v, "type") == 1 && s(v, "date").compareTo(dates[i]) <= 0)
						sum[i] += n(v, "value");
			}
			prices.put(s(f, "fund_id"), p);
			sums.put(s(f, "fund_id"), sum);
			JsonObject a = account(s(f, "company_id"));
			f.addProperty("first", first);
			f.addProperty("company_name", s(companies.get(s(f, "company_id")), "name"));
			f.addProperty("manager_name", s(managers.get(s(f, "manager_id")), "name"));
			f.addProperty("strategy_text", strategyText(s(f, "strategy")));
			f.addProperty("company_user_id", a == null ? "0" : s(a, "user_id"));
			f.addProperty("jz_price", p[last]);
			f.addProperty("jz_date", dates[last]);
			f.addProperty("max_dd", drawdown(sum, first));
			for (JsonObject k : fields)
				f.addProperty(s(k, "key"), s(k, "key").equals("since_found") ? sum[last] - 10000 : ret(sum, from(k, first), last));
		}
		for (JsonObject f : funds.values()) {
			List<JsonObject> same = sorted(similar(f), "this_year");
			f.addProperty("similar_total", same.size());
			f.addProperty("similar_ranking", same.indexOf(f) + 1);
		}
		for (JsonObject c : companies.values()) {
			List<JsonObject> fl = fundsOf("company_id", s(c, "company_id"));
			JsonObject top = fl.isEmpty() ? null : fl.get(0);
			c.addProperty("fund_num", fl.size());
			c.addProperty("major_fund_id", s(top, "fund_id"));
			c.addProperty("major_fund", s(top, "alias"));
			c.addProperty("major_manager", s(top, "manager_name"));
			c.addProperty("major_manager_id", s(top, "manager_id"));
		}
		for (JsonObject m : managers.values()) {
			List<JsonObject> fl = fundsOf("manager_id", s(m, "id"));
			m.addProperty("fund_num", fl.size());
			m.addProperty("company_name", s(companies.get(s(m, "company_id")), "name"));
			m.addProperty("major_fund_name", fl.isEmpty() ? "" : s(fl.get(0), "alias"));
		}
		messages = copies("messages");
		contacts = copies("contacts");
		meetings = copies("meetings");
		for (JsonObject m : messages) {
			nextMsg = Math.max(nextMsg, (int) n(m, "id"));
			if (m.has("device_id"))
				device(s(m, "device_id"));
		}
		for (JsonObject c : contacts) {
			c.addProperty("id", ++nextContact);
			c.addProperty("company_user_id", s(funds.get(s(c, "fund_id")), "company_user_id"));
			device(s(c, "device_id"));
		}
		for (JsonObject m : meetings)
			nextMeet = Math.max(nextMeet, (int) n(m, "id"));
		routes();
	}

	private void routes() {
		routes.put("/app/errorreport", r -> {
			reports.add(new HashMap<>(r.params));
			return "";
		});
		routes.put("/fund/info/list", this::fundList);
		routes.put("/fund/info/detail", this::fundDetail);
		routes.put("/fund/info/jzlist", r -> o("jz_list", page(netValues(fund(r)), r, 10)));
		routes.put("/fund/uc/ffundlist", r -> o("fund_list", page(followed(r, "fund"), r, 1000).stream()
				.map(f -> myFund(f, ctime(r, "fund", s(f, "fund_id")))).toList()));
		routes.put("/fund/uc/fmanagerlist", r -> o("manager_list", page(followed(r, "manager"), r, 1000).stream().map(m -> o(
				"id", s(m, "id"), "name", s(m, "name"), "avatar", img("m" + s(m, "id")), "company_name", s(m, "company_name"),
				"ctime", ctime(r, "manager", s(m, "id")))).toList()));
		routes.put("/fund/uc/fcompanylist", r -> o("company_list", page(followed(r, "company"), r, 1000).stream().map(c -> o(
				"company_id", s(c, "company_id"), "name", s(c, "name"), "logo", img("c" + s(c, "company_id")), "city", s(c, "city"),
				"ctime", ctime(r, "company", s(c, "company_id")))).toList()));
		routes.put("/fund/uc/follow", r -> follow(r, true));
		routes.put("/fund/uc/unfollow", r -> follow(r, false));
		routes.put("/fund/company/detail", this::companyDetail);
		routes.put("/fund/company/list", r -> o("company_list",
				page(listed(companies.values(), "company", r.get("req_from"), null), r, 20).stream().map(this::companyBean).toList()));
		routes.put("/fund/manager/detail", this::managerDetail);
		routes.put("/fund/manager/list", r -> o("manager_list",
				page(listed(managers.values(), "manager", r.get("req_from"), null), r, 20).stream().map(this::managerBean).toList()));
		routes.put("/fund/info/listbycompany", r -> fundSet(r, "company_id", companies));
		routes.put("/fund/info/listbymanager", r -> fundSet(r, "manager_id", managers));
		routes.put("/fund/info/search", this::search);
		routes.put("/fund/info/quicksearch", this::quickSearch);
		routes.put("/fund/news/list", r -> o("news_list", page(posts(r.num("news_type", 0), null, null, null), r, 10)));
		routes.put("/fund/news/followlist", this::followNews);
		routes.put("/fund/news/listbycompany", r -> {
			String c = get(companies, r.get("company_id"), "私募不存在").get("company_id").getAsString();
			return o("news_list", page(posts(0, ids(fundsOf("company_id", c), "fund_id"),
					ids(filter(managers.values(), "company_id", c), "id"), Set.of(c)), r, 20));
		});
		routes.put("/fund/news/listbymanager", r -> {
			String m = s(get(managers, r.get("manager_id"), "经理不存在"), "id");
			return o("news_list", page(posts(0, ids(fundsOf("manager_id", m), "fund_id"), Set.of(m), Set.of()), r, 20));
		});
		routes.put("/fund/news/info", r -> o("news_info", posts(0, null, null, null).stream()
				.filter(p -> s(p, "id").equals(r.get("news_id"))).findFirst().orElseThrow(() -> bad("资讯不存在"))));
		routes.put("/fund/index/index", this::index);
		routes.put("/app/savedevice", r -> {
			need(r, "device_id");
			JsonObject dv = device(r.get("device_id"));
			r.params.forEach(dv::addProperty);
			dv.addProperty("report_time", now());
			return "";
		});
		routes.put("/app/updappversion", r -> {
			JsonObject dv = device(need(r, "device_id"));
			// only a device saved through savedevice has a record to update
			if (!dv.has("report_time"))
				throw bad("设备未登记");
			dv.addProperty("app_version", r.get("app_version"));
			return "";
		});
		routes.put("/fund/config/info", this::config);
		routes.put("/fund/fenhong/list", r -> o("fenhong_list", dividends(fund(r), false)));
		routes.put("/fund/contact/save", this::saveContact);
		routes.put("/fund/contact/listbydevice", r -> o("contact_list", page(contacts.stream()
				.filter(c -> s(c, "device_id").equals(need(r, "device_id"))).sorted(NEWEST).toList(), r, 10).stream().map(this::contactBean).toList()));
		routes.put("/fund/contact/listbycompanyuid", r -> {
			String uid = s(user(r), "user_id");
			List<JsonObject> l = page(contacts.stream().filter(c -> s(c, "company_user_id").equals(uid)).sorted(NEWEST).toList(), r, 10);
			l.forEach(c -> c.addProperty("read", 1));
			return o("contact_list", l.stream().map(this::contactBean).toList());
		});
		routes.put("/fund/contact/delete", r -> {
			contacts.remove(contact(r));
			return "";
		});
		routes.put("/fund/sso/clogin", this::login);
		routes.put("/fund/sso/clogout", r -> {
			sessions.remove(r.cookies.getOrDefault("web_qtstr", ""));
			r.setCookies.add("web_qtstr=; Path=/; Max-Age=0");
			return "";
		});
		routes.put("/fund/account/home", this::orgHome);
		routes.put("/fund/account/defaulthome", r -> {
			JsonObject dv = device(need(r, "device_id"));
			return o("device_info", o("device_uid", s(dv, "uid"), "logo", img("d" + s(dv, "uid"))));
		});
		routes.put("/fund/message/publish", this::publish);
		routes.put("/fund/message/listbyfund", r -> {
			List<JsonObject> l = fundWords(s(fund(r), "fund_id"));
			return o("message_list", page(l, r, 10).stream().map(this::word).toList(), "message_count", l.size());
		});
		routes.put("/fund/message/offset", r -> {
			List<JsonObject> l = fundWords(s(fund(r), "fund_id"));
			int at = l.indexOf(message(r.num("message_id", 0))), c = Math.max(1, r.num("pagecount", 10));
			if (at < 0)
				throw bad("留言不存在");
			return o("offset", at, "page", at / c + 1, "pagecount", c);
		});
		routes.put("/fund/message/listbydeviceid", r -> links(r, need(r, "device_id"), null));
		routes.put("/fund/message/listbycompanyuser", r -> links(r, null, s(user(r), "company_id")));
		routes.put("/fund/message/delete", this::deleteMessage);
		routes.put("/user/domodify", r -> {
			JsonObject u = user(r);
			if (!md5(s(u, "md5pwd") + r.get("mdf_time")).equalsIgnoreCase(r.get("oldMd5")))
				throw bad("原密码错误");
			if (!r.get("newMd5").matches("[0-9a-fA-F]{32}"))
				throw bad("新密码格式错误");
			u.addProperty("md5pwd", r.get("newMd5").toLowerCase());
			return "";
		});
		routes.put("/fund/meet/list", r -> o("meet_list", page(meetings.stream()
				.filter(m -> s(m, "company_id").equals(s(user(r), "company_id")))
				.sorted(Comparator.comparingLong(m -> -n(m, "id"))).toList(), r, 10).stream().map(this::meetInfo).toList()));
		routes.put("/fund/meet/detail", r -> {
			JsonObject m = meeting(r);
			return o("meet_info", meetInfo(m), "participant_list", page(objs(arr(m, "participants")), r, 20).stream()
					.map(p -> s(p, "name") + " " + s(p, "phone") + "：" + s(p, "text")).toList());
		});
		routes.put("/fund/meet/publish", r -> {
			JsonObject m = o("id", ++nextMeet, "company_id", s(user(r), "company_id"), "status", 0, "participants", List.of());
			for (String k : MEET.split(" "))
				m.addProperty(k, need(r, k));
			meetings.add(m);
			return "" + nextMeet;
		});
		routes.put("/fund/meet/edit", r -> {
			JsonObject m = meeting(r);
			if (n(m, "status") == 2)
				throw bad("活动已取消，不能编辑");
			for (String k : MEET.split(" "))
				if (!r.get(k).isEmpty())
					m.addProperty(k, r.get(k));
			return "";
		});
		routes.put("/fund/meet/close", r -> meetStatus(meeting(r), 1));
		routes.put("/fund/meet/cancel", r -> meetStatus(meeting(r), 2));
		pages.put("/fund/news/detail", this::newsPage);
		pages.put("/fund/filing/detail", r -> {
			for (JsonObject c : companies.values())
				for (JsonObject f : objs(arr(c, "filings")))
					if (s(f, "filing_id").equals(r.get("filing_id")))
						return html(s(f, "cn_name"), "<p>" + esc(s(c, "name")) + "</p><p>" + esc(s(f, "text")) + "</p>");
			return html("备案信息", "<p>备案信息不存在</p>");
		});
		pages.put("/fund/html/loginad", r -> {
			JsonObject e = d.getAsJsonObject("org_ext");
			return html("", "<p>" + esc(s(e, "smq_ad_text")) + "</p><p><a href=\"/fund/kefu?phone=" + s(e, "smq_ad_phone")
					+ "\">客服电话 " + s(e, "smq_ad_phone") + "</a></p>");
		});
		pages.put("/fund/kefu", r -> html("客服", "<p>客服电话：" + esc(r.get("phone")) + "</p>"));
		pages.put("/fund/info/detailpage", r -> {
			JsonObject f = fund(r);
			return html(s(f, "alias"), "<p>" + esc(s(f, "name")) + "</p><p>最新净值 " + price(n(f, "jz_price")) + "（" + day(s(f, "jz_date"))
					+ "）</p><p>今年以来 " + pct(n(f, "this_year")) + "，成立以来 " + pct(n(f, "since_found")) + "</p><p>"
					+ esc(s(f, "company_name")) + " · " + esc(s(f, "manager_name")) + "</p>");
		});
	}

	/** Answers one request: an HTML page as a String, an envelope as a JsonObject, or null for an unknown path. */
	synchronized Object call(Req r) {
		base = r.base;
		Function<Req, Object> page = pages.get(r.path), h = routes.get(r.path);
		if (page == null && h == null)
			return null;
		try {
			if (page != null)
				return page.apply(r);
			if (!r.get("device_id").isEmpty())
				device(r.get("device_id"));
			return o("code", OK, "msg", "ok", "data", h.apply(r));
		} catch (ApiError e) {
			if (page != null)
				return html("", "<p>" + esc(e.getMessage()) + "</p>");
			return o("code", e.code, "msg", e.getMessage(), "data", "");
		}
	}

	// ---- catalogue ----

	Object fundList(Req r) {
		String key = field(r.get("show_field")), st = r.get("strategy");
		Collection<JsonObject> all = r.get("req_from").isEmpty() && !st.isEmpty() ? filter(funds.values(), "strategy", st) : funds.values();
		return o("fund_list", page(listed(all, "fund", r.get("req_from"), key), r, 20).stream().map(f -> fundBean(f, key)).toList(),
				"sort_key", "", "show_field", key, "show_field_text", s(fieldOf(key), "text"));
	}

	Object fundDetail(Req r) {
		JsonObject f = fund(r);
		String id = s(f, "fund_id");
		int first = (int) n(f, "first");
		long[] sum = sums.get(id);
		List<JsonObject> same = similar(f), chart = new ArrayList<>(), summary = new ArrayList<>(), words = fundWords(id);
		for (int i = first; i <= last; i++) {
			int at = i;
			chart.add(o("date", dates[i], "fund_percent", ret(sum, first, i), "hs300_percent", ret(hs, first, i), "similar_percent",
					Math.round(same.stream().filter(g -> n(g, "first") <= first).mapToLong(g -> ret(sums.get(s(g, "fund_id")), first, at)).average().orElse(0))));
		}
		for (JsonObject k : fields)
			summary.add(o("text", s(k, "text"), "fund", pct(n(f, s(k, "key"))), "hs300", pct(ret(hs, from(k, first), last)),
					"similar", pct(avg(same, s(k, "key")))));
		List<JsonObject> fh = dividends(f, true);
		return o("fund_info", fundInfo(f),
				"jz_chart", r.get("show_jz_chart").equals("0") ? List.of() : chart,
				"jz_summary", r.get("show_jz_summary").equals("0") ? List.of() : summary,
				"jz_list", r.get("show_jz_list").equals("0") ? List.of() : netValues(f).subList(0, Math.min(10, last - first + 1)),
				"jz_withdraw", List.of(o("text", "最大回撤", "fund", pct(n(f, "max_dd")), "hs300", pct(drawdown(hs, first)),
						"similar", pct(avg(same, "max_dd")))),
				"fenhong_info", fh.isEmpty() ? null : fh.get(0),
				"message_list", words.subList(0, Math.min(10, words.size())).stream().map(this::word).toList(),
				"message_count", words.size(),
				"followed", follows(r.get("device_id"), "fund").containsKey(id) ? 1 : 0);
	}

	JsonObject fundInfo(JsonObject f) {
		JsonObject all = d.getAsJsonObject("fund_defaults").deepCopy(), c = companies.get(s(f, "company_id"));
		f.entrySet().forEach(e -> all.add(e.getKey(), e.getValue()));
		JsonObject info = pick(all, FUND_INFO);
		if (s(info, "issuer").isEmpty())
			info.addProperty("issuer", s(f, "company_name"));
		info.addProperty("company_contact_phone", s(c, "company_contact_phone"));
		info.addProperty("company_contact_memo", s(c, "company_contact_memo"));
		info.addProperty("this_year_text", pct(n(f, "this_year")));
		info.addProperty("since_found_text", pct(n(f, "since_found")));
		return info;
	}

	List<JsonObject> netValues(JsonObject f) {
		String id = s(f, "fund_id");
		long[] p = prices.get(id), sum = sums.get(id);
		List<JsonObject> l = new ArrayList<>();
		for (int i = last; i >= n(f, "first"); i--) {
			long ch = i > n(f, "first") ? ret(sum, i - 1, i) : 0;
			l.add(o("date", dates[i], "price", p[i], "sum_price", sum[i], "price_change", ch, "p_change", pct(ch)));
		}
		return l;
	}

	List<JsonObject> dividends(JsonObject f, boolean more) {
		List<JsonObject> l = new ArrayList<>(), fh = objs(arr(f, "fh"));
		fh.sort(Comparator.comparing((JsonObject v) -> s(v, "date")).reversed());
		for (JsonObject v : fh) {
			boolean cash = n(v, "type") == 1;
			l.add(o("more", more && fh.size() > 1 ? 1 : 0, "date_text", day(s(v, "date")), "type_text", cash ? "现金分红" : "份额拆分",
					"value_text", String.format(cash ? "每份派%.4f元" : "每份拆分为%.4f份", n(v, "value") / 10000.0)));
		}
		return l;
	}

	Object companyDetail(Req r) {
		JsonObject c = get(companies, r.get("company_id"), "私募不存在");
		String id = s(c, "company_id");
		List<JsonObject> fl = fundsOf("company_id", id);
		JsonObject info = pick(c, "company_id name city scale fund_num major_fund_id major_fund major_manager major_manager_id"
				+ " create_date verified fund_scale_text company_contact_phone company_contact_memo");
		info.addProperty("logo", img("c" + id));
		info.addProperty("message_text", "共" + messages.stream().filter(m -> live(m) && fl.contains(funds.get(s(m, "fund_id")))).count() + "条留言");
		return o("company_info", info,
				"filing_list", r.get("show_filing").equals("0") ? List.of() : objs(arr(c, "filings")).stream().map(x -> pick(x, "filing_id cn_name")).toList(),
				"fund_list", fl.subList(0, Math.min(3, fl.size())).stream().map(this::simpleFund).toList(),
				"news_list", newsInfos(ids(fl, "fund_id"), ids(filter(managers.values(), "company_id", id), "id"), Set.of(id)),
				"manager_list", filter(managers.values(), "company_id", id).stream().map(this::managerInfo).toList(),
				"followed", follows(r.get("device_id"), "company").containsKey(id) ? "1" : "0");
	}

	Object managerDetail(Req r) {
		JsonObject m = get(managers, r.get("manager_id"), "经理不存在");
		String id = s(m, "id");
		List<JsonObject> fl = fundsOf("manager_id", id);
		return o("manager_info", managerInfo(m),
				"fund_list", fl.subList(0, Math.min(3, fl.size())).stream().map(this::simpleFund).toList(),
				"news_list", newsInfos(ids(fl, "fund_id"), Set.of(id), Set.of()),
				"followed", follows(r.get("device_id"), "manager").containsKey(id) ? "1" : "0");
	}

	Object fundSet(Req r, String key, Map<String, JsonObject> owners) {
		String id = s(get(owners, r.get(key), "不存在"), key.equals("company_id") ? "company_id" : "id");
		List<String> rows = new ArrayList<>(List.of("ID,基金名称,最新净值,净值日期,今年以来,近一月,成立以来,策略,基金经理"));
		for (JsonObject f : page(fundsOf(key, id), r, 100))
			rows.add(String.join(",", s(f, "fund_id"), s(f, "alias"), price(n(f, "jz_price")), day(s(f, "jz_date")),
					String.format("%.2f%%", n(f, "this_year") / 100.0), String.format("%.2f%%", n(f, "one_month") / 100.0),
					String.format("%.2f%%", n(f, "since_found") / 100.0), s(f, "strategy_text"), s(f, "manager_name")));
		return o("fund_list", rows, "color_column", "今年以来,近一月,成立以来");
	}

	Object search(Req r) {
		String type = r.get("search_type").isEmpty() ? "fund" : r.get("search_type"), key = field(r.get("show_field"));
		List<JsonObject> fl = List.of(), ml = List.of(), cl = List.of();
		if (type.equals("fund"))
			fl = page(sorted(matches(funds.values(), r.get("keyword"), "alias name fund_number manager_name company_name"), key), r, 20)
					.stream().map(f -> fundBean(f, key)).toList();
		else if (type.equals("manager"))
			ml = page(matches(managers.values(), r.get("keyword"), "name company_name"), r, 20).stream().map(this::managerBean).toList();
		else if (type.equals("company"))
			cl = page(matches(companies.values(), r.get("keyword"), "name city"), r, 20).stream().map(this::companyBean).toList();
		else
			throw bad("搜索类型错误");
		return o("search_type", type, "show_field", key, "sort_key", "", "fund_list", fl, "manager_list", ml, "company_list", cl);
	}

	Object quickSearch(Req r) {
		String type = r.get("search_type").isEmpty() ? "fund" : r.get("search_type"), kw = r.get("keyword");
		Map<String, JsonObject> cat = catalog(type);
		if (cat == null)
			throw bad("搜索类型错误");
		List<JsonObject> l = kw.isEmpty() ? List.of() : matches(cat.values(), kw, type.equals("fund") ? "alias name fund_number" : "name");
		String idKey = type.equals("fund") ? "fund_id" : type.equals("company") ? "company_id" : "id";
		return o("search_type", type, "data_list", l.subList(0, Math.min(l.size(), Math.max(1, r.num("pagecount", 20)))).stream()
				.map(x -> o("type", 0, "id", s(x, idKey), "name", s(x, type.equals("fund") ? "alias" : "name"))).toList());
	}

	Object index(Req r) {
		JsonObject conf = d.getAsJsonObject("android_conf").deepCopy(), u = sessions.get(r.cookies.getOrDefault("web_qtstr", ""));
		conf.addProperty("latest_apk", abs(s(conf, "latest_apk")));
		return o("topic_list", objs(arr(d, "topics")).stream().map(t -> o("icon", abs(s(t, "icon")), "type", s(t, "type"),
						"req_from", s(t, "req_from"), "text", s(t, "text"))).toList(),
				"suggest_fund", suggest(),
				"strategy_list", arr(d, "strategies"), "android_conf", conf,
				"ext", o("account_msg_count", u != null && unreplied(s(u, "company_id")).size() > 0 ? -1 : 0, "news_unread_count", 0));
	}

	List<JsonObject> suggest() {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : arr(d, "suggest")) {
			JsonObject f = funds.get(e.getAsString());
			if (f != null)
				l.add(o("fund_id", s(f, "fund_id"), "name", s(f, "alias"), "strategy_text", s(f, "strategy_text"),
						"percent", s(f, "this_year"), "percent_text", pct(n(f, "this_year"))));
		}
		return l;
	}

	Object config(Req r) {
		JsonObject v = d.getAsJsonObject("version_conf").deepCopy();
		v.addProperty("latest_apk", abs(s(v, "latest_apk")));
		if (!older(r.get("app_version"), s(v, "latest_version")))
			v.addProperty("upgrade", 0);
		return o("version_conf", v, "fund_fields_list", fields.stream().map(k -> pick(k, "key text")).toList());
	}

	// ---- follows and news ----

	Object follow(Req r, boolean on) {
		String dev = need(r, "device_id"), type = r.get("type"), id = r.get("id");
		Map<String, JsonObject> cat = catalog(type);
		if (cat == null || !cat.containsKey(id))
			throw bad("关注对象不存在");
		if (on)
			follows(dev, type).putIfAbsent(id, now());
		else
			follows(dev, type).remove(id);
		return "";
	}

	Map<String, Long> follows(String dev, String type) {
		return follows.computeIfAbsent(dev, k -> new HashMap<>()).computeIfAbsent(type, k -> new LinkedHashMap<>());
	}

	List<JsonObject> followed(Req r, String type) {
		Map<String, Long> f = follows(need(r, "device_id"), type);
		return f.keySet().stream().sorted(Comparator.comparing(f::get).reversed()).map(catalog(type)::get).toList();
	}

	long ctime(Req r, String type, String id) {
		return follows(r.get("device_id"), type).getOrDefault(id, 0L);
	}

	JsonObject myFund(JsonObject f, long ctime) {
		List<String> attr = new ArrayList<>();
		if (n(f, "status") == 1)
			attr.add("open");
		for (JsonObject v : objs(arr(f, "fh")))
			attr.add(n(v, "type") == 1 ? "fenhong" : "chaigu");
		return o("fund_id", s(f, "fund_id"), "alias", s(f, "alias"), "jz_price", n(f, "jz_price"), "jz_date", s(f, "jz_date"),
				"this_year", n(f, "this_year"), "ctime", ctime, "attr", attr.stream().distinct().toList());
	}

	Object followNews(Req r) {
		String dev = need(r, "device_id");
		Set<String> fs = new HashSet<>(follows(dev, "fund").keySet()), ms = follows(dev, "manager").keySet(), cs = follows(dev, "company").keySet();
		for (JsonObject f : funds.values())
			if (ms.contains(s(f, "manager_id")) || cs.contains(s(f, "company_id")))
				fs.add(s(f, "fund_id"));
		return o("news_list", page(posts(0, fs, ms, cs), r, 10));
	}

	/** The news feed: articles (1), net-value disclosures (2) and org replies (3); null sets mean no relation filter. */
	List<JsonObject> posts(int type, Set<String> fs, Set<String> ms, Set<String> cs) {
		List<JsonObject> l = new ArrayList<>();
		if (type == 0 || type == 1)
			for (JsonObject a : news.values())
				if (fs == null || related(a, "funds", fs) || related(a, "managers", ms) || related(a, "companies", cs))
					l.add(o("id", s(a, "id"), "title", s(a, "title"), "pubtime", n(a, "pubtime"), "desc", s(a, "desc"),
							"source_from", s(a, "source_from"), "related_text", relatedText(a), "type", 1, "disclosure", List.of()));
		if (type == 0 || type == 2)
			for (int i = last; i >= 0; i--) {
				List<JsonObject> ds = new ArrayList<>();
				for (JsonObject f : funds.values())
					if (n(f, "first") <= i && (fs == null || fs.contains(s(f, "fund_id")))) {
						long ch = i > n(f, "first") ? ret(sums.get(s(f, "fund_id")), i - 1, i) : 0;
						ds.add(o("fund_id", s(f, "fund_id"), "alias", s(f, "alias"), "jz_price", prices.get(s(f, "fund_id"))[i], "p_change", ch,
								"last_disclosure_date", dates[i]));
					}
				ds.sort(Comparator.comparingLong(x -> -n(x, "p_change")));
				if (!ds.isEmpty())
					l.add(o("id", "jz" + dates[i], "title", "私募净值披露（" + day(dates[i]) + "）", "pubtime", epoch(dates[i], 20),
							"desc", "本期共" + ds.size() + "只基金披露净值", "source_from", "净值播报", "related_text", "", "type", 2, "disclosure", ds));
			}
		if (type == 0 || type == 3)
			for (JsonObject m : messages) {
				JsonObject p = message(n(m, "reply_id")), f = funds.get(s(m, "fund_id"));
				if (live(m) && m.has("user_id") && p != null && p.has("device_id") && (fs == null || fs.contains(s(f, "fund_id"))))
					l.add(o("id", "m" + s(m, "id"), "title", s(f, "alias"), "pubtime", n(m, "pubtime"), "desc", s(m, "text"),
							"source_from", s(f, "company_name"), "related_text", "", "type", 3, "disclosure", List.of(),
							"message", o("id", s(m, "id"), "fund_id", s(f, "fund_id"), "fund_name", s(f, "alias"), "company_name", s(f, "company_name"),
									"logo", img("c" + s(f, "company_id")), "text", s(m, "text"), "pubtime", n(m, "pubtime"),
									"reply_info", o("id", s(p, "id"), "device_name", s(devices.get(s(p, "device_id")), "name"), "text", s(p, "text"),
											"pubtime", n(p, "pubtime")))));
			}
		l.sort(Comparator.comparingLong(p -> -n(p, "pubtime")));
		return l;
	}

	List<JsonObject> newsInfos(Set<String> fs, Set<String> ms, Set<String> cs) {
		return posts(1, fs, ms, cs).stream().limit(5).map(p -> pick(p, "pubtime id title desc source_from")).toList();
	}

	boolean related(JsonObject a, String key, Set<String> ids) {
		for (JsonElement e : arr(a, key))
			if (ids.contains(e.getAsString()))
				return true;
		return false;
	}

	String relatedText(JsonObject a) {
		List<String> l = new ArrayList<>();
		arr(a, "funds").forEach(e -> l.add(s(funds.get(e.getAsString()), "alias")));
		arr(a, "managers").forEach(e -> l.add(s(managers.get(e.getAsString()), "name")));
		arr(a, "companies").forEach(e -> l.add(s(companies.get(e.getAsString()), "name")));
		return l.isEmpty() ? "" : "相关：" + String.join("、", l.subList(0, Math.min(2, l.size())));
	}

	String newsPage(Req r) {
		String id = r.get("news_id");
		JsonObject a = news.get(id);
		if (a != null) {
			StringBuilder b = new StringBuilder("<p>" + esc(s(a, "source_from")) + " " + java.time.Instant.ofEpochSecond(n(a, "pubtime"))
					.atOffset(ZoneOffset.ofHours(8)).toLocalDate() + "</p><p>" + esc(s(a, "body")) + "</p>");
			for (String[] t : new String[][] {{"funds", "fund"}, {"managers", "manager"}, {"companies", "company"}})
				for (JsonElement e : arr(a, t[0])) {
					JsonObject x = catalog(t[1]).get(e.getAsString());
					b.append("<p><a href=\"/related/detail?type=").append(t[1]).append("&id=").append(e.getAsString()).append("\">")
							.append(esc(s(x, t[1].equals("fund") ? "alias" : "name"))).append("</a></p>");
				}
			return html(s(a, "title"), b.toString());
		}
		for (JsonObject p : posts(0, null, null, null))
			if (s(p, "id").equals(id)) {
				StringBuilder b = new StringBuilder("<p>" + esc(s(p, "desc")) + "</p>");
				for (JsonObject x : objs(arr(p, "disclosure")))
					b.append("<p>").append(esc(s(x, "alias"))).append(" ").append(price(n(x, "jz_price"))).append(" ").append(pct(n(x, "p_change"))).append("</p>");
				return html(s(p, "title"), b.toString());
			}
		return html("资讯", "<p>资讯不存在</p>");
	}

	// ---- devices, sessions, org home ----

	JsonObject device(String id) {
		return devices.computeIfAbsent(id, k -> {
			int uid = nextUid++;
			return o("device_id", k, "uid", uid, "name", "投资者" + uid);
		});
	}

	Object login(Req r) {
		JsonObject a = accounts.stream().filter(x -> s(x, "uname").equals(r.get("uname"))).findFirst().orElse(null);
		if (a == null || !md5(s(a, "md5pwd") + r.get("login_time")).equalsIgnoreCase(r.get("md5pwd")))
			throw bad("用户名或密码错误");
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, a);
		r.setCookies.add("web_qtstr=" + token + "; Path=/; Max-Age=2592000");
		return o("web_qtstr", token, "uinfo_mobile", s(a, "mobile"), "company_id", n(a, "company_id"), "user_id", n(a, "user_id"));
	}

	/** The company user of the web_qtstr cookie, else code 10003. */
	JsonObject user(Req r) {
		JsonObject u = sessions.get(r.cookies.getOrDefault("web_qtstr", ""));
		if (u == null)
			throw new ApiError(EXPIRED, "登录已过期，请重新登录");
		return u;
	}

	JsonObject account(String companyId) {
		return accounts.stream().filter(a -> s(a, "company_id").equals(companyId)).findFirst().orElse(null);
	}

	Object orgHome(Req r) {
		JsonObject u = user(r), c = companies.get(s(u, "company_id")), ext = d.getAsJsonObject("org_ext").deepCopy();
		ext.addProperty("unread_phone_consult_count", contacts.stream().filter(x -> s(x, "company_user_id").equals(s(u, "user_id")) && !x.has("read")).count());
		ext.addProperty("unread_message_consult_count", unreplied(s(u, "company_id")).size());
		return o("company_info", o("company_id", s(c, "company_id"), "name", s(c, "name"), "logo", img("c" + s(c, "company_id")),
				"ctime", epoch(s(c, "create_date"), 0), "city", s(c, "city")), "ext_info", ext);
	}

	// ---- messages ----

	Object publish(Req r) {
		JsonObject f = fund(r);
		int rid = r.num("reply_id", 0);
		JsonObject p = message(rid);
		if (r.get("text").isEmpty())
			throw bad("请输入留言内容");
		if (rid > 0 && (p == null || !s(p, "fund_id").equals(s(f, "fund_id"))))
			throw bad("回复的留言不存在");
		// Without device_id the author is the session's company user, on its own company's funds only.
		JsonObject u = r.get("device_id").isEmpty() ? user(r) : null;
		if (u != null && !s(u, "company_id").equals(s(f, "company_id")))
			throw bad("只能回复本机构基金的留言");
		JsonObject m = o("id", ++nextMsg, "fund_id", s(f, "fund_id"), "text", r.get("text"), "reply_id", rid, "pubtime", now(),
				"device_id", u == null ? r.get("device_id") : null, "user_id", u == null ? null : n(u, "user_id"));
		messages.add(m);
		return s(m, "id");
	}

	Object deleteMessage(Req r) {
		JsonObject m = message(r.num("message_id", 0));
		if (m == null)
			throw bad("留言不存在");
		if (m.has("device_id") ? !s(m, "device_id").equals(r.get("device_id")) : n(user(r), "user_id") != n(m, "user_id"))
			throw bad("无权删除这条留言");
		drop(m);
		return "";
	}

	void drop(JsonObject m) {
		m.addProperty("deleted", 1);
		for (JsonObject x : messages)
			if (live(x) && n(x, "reply_id") == n(m, "id"))
				drop(x);
	}

	JsonObject message(long id) {
		return id <= 0 ? null : messages.stream().filter(m -> n(m, "id") == id && live(m)).findFirst().orElse(null);
	}

	static boolean live(JsonObject m) {
		return !m.has("deleted");
	}

	static final Comparator<JsonObject> NEWEST = Comparator.comparingLong((JsonObject m) -> -n(m, "pubtime")).thenComparingLong(m -> -n(m, "id"));

	List<JsonObject> fundWords(String fundId) {
		return messages.stream().filter(m -> live(m) && s(m, "fund_id").equals(fundId)).sorted(NEWEST).toList();
	}

	boolean replied(JsonObject m) {
		return messages.stream().anyMatch(x -> live(x) && x.has("user_id") && n(x, "reply_id") == n(m, "id"));
	}

	/** Device messages on a company's funds that no org reply answers yet. */
	List<JsonObject> unreplied(String companyId) {
		return messages.stream().filter(m -> live(m) && m.has("device_id") && s(funds.get(s(m, "fund_id")), "company_id").equals(companyId)
				&& !replied(m)).sorted(NEWEST).toList();
	}

	/** has_reply=0: unanswered device messages; has_reply=1: the org replies to them, each with its original. */
	Object links(Req r, String dev, String companyId) {
		List<JsonObject> l;
		if (r.num("has_reply", 0) == 0)
			l = dev != null ? messages.stream().filter(m -> live(m) && dev.equals(s(m, "device_id")) && !replied(m)).sorted(NEWEST).toList()
					: unreplied(companyId);
		else
			l = messages.stream().filter(m -> {
				JsonObject p = message(n(m, "reply_id"));
				return live(m) && m.has("user_id") && p != null && p.has("device_id") && (dev != null ? dev.equals(s(p, "device_id"))
						: companyId.equals(s(accounts.stream().filter(a -> n(a, "user_id") == n(m, "user_id")).findFirst().orElse(null), "company_id")));
			}).sorted(NEWEST).toList();
		return o("message_list", page(l, r, 15).stream().map(m -> link(m, message(n(m, "reply_id")))).toList());
	}

	JsonObject link(JsonObject m, JsonObject parent) {
		JsonObject f = funds.get(s(m, "fund_id")), dv = devices.get(s(m, "device_id"));
		return o("id", n(m, "id"), "device_uid", dv == null ? "0" : s(dv, "uid"), "device_name", s(dv, "name"), "fund_id", s(f, "fund_id"),
				"fund_name", s(f, "alias"), "company_id", s(f, "company_id"), "company_user_id", m.has("user_id") ? s(m, "user_id") : "0",
				"company_name", s(f, "company_name"), "logo", img("c" + s(f, "company_id")), "reply_id", s(m, "reply_id"), "text", s(m, "text"),
				"pubtime", n(m, "pubtime"), "reply_info", m.has("user_id") && parent != null ? link(parent, null) : null);
	}

	JsonObject word(JsonObject m) {
		JsonObject f = funds.get(s(m, "fund_id")), dv = devices.get(s(m, "device_id")), p = message(n(m, "reply_id"));
		boolean org = m.has("user_id");
		return o("id", n(m, "id"), "device_uid", dv == null ? 0 : n(dv, "uid"), "device_name", s(dv, "name"),
				"company_id", org ? n(f, "company_id") : 0, "company_user_id", org ? n(m, "user_id") : 0,
				"company_name", org ? s(f, "company_name") : "", "logo", org ? img("c" + s(f, "company_id")) : "",
				"reply_id", n(m, "reply_id"), "text", s(m, "text"), "reply_to", p == null ? "" : p.has("user_id") ? s(f, "company_name")
						: s(devices.get(s(p, "device_id")), "name"), "pubtime", n(m, "pubtime"));
	}

	// ---- contacts ----

	Object saveContact(Req r) {
		String dev = need(r, "device_id"), phone = need(r, "contact_phone");
		JsonObject f = fund(r);
		if (!r.get("amount").matches("\\d*"))
			throw bad("投资金额格式错误");
		JsonObject c = contacts.stream().filter(x -> s(x, "device_id").equals(dev) && s(x, "fund_id").equals(s(f, "fund_id"))).findFirst().orElse(null);
		if (c == null)
			contacts.add(c = o("id", ++nextContact, "device_id", dev, "fund_id", s(f, "fund_id"), "company_user_id", s(f, "company_user_id"),
					"contact_name", "", "text", "", "amount", 0));
		c.addProperty("contact_phone", phone);
		for (String k : new String[] {"contact_name", "text", "amount"})
			if (!r.get(k).isEmpty())
				c.addProperty(k, r.get(k));
		c.addProperty("pubtime", now());
		c.remove("read");
		return s(c, "id");
	}

	/** The record named by consult_id, if this device or the session's company user owns it. */
	JsonObject contact(Req r) {
		String id = r.get("consult_id");
		JsonObject c = contacts.stream().filter(x -> s(x, "id").equals(id)).findFirst().orElseThrow(() -> bad("记录不存在")),
				u = sessions.get(r.cookies.getOrDefault("web_qtstr", ""));
		if (!s(c, "device_id").equals(r.get("device_id")) && (u == null || !s(c, "company_user_id").equals(s(u, "user_id"))))
			throw bad("无权操作这条记录");
		return c;
	}

	JsonObject contactBean(JsonObject c) {
		JsonObject f = funds.get(s(c, "fund_id")), a = account(s(f, "company_id"));
		long amount = n(c, "amount");
		return o("id", s(c, "id"), "company_user_id", s(f, "company_user_id"), "company_mobile", a == null ? "" : s(a, "mobile"),
				"company_name", s(f, "company_name"), "contact_phone", s(c, "contact_phone"), "contact_name", s(c, "contact_name"),
				"text", s(c, "text"), "amount", amount, "amount_text", amount > 0 ? amount / 10000 + "万元" : "", "pubtime", n(c, "pubtime"),
				"fund_id", s(f, "fund_id"), "fund_name", s(f, "alias"));
	}

	// ---- meetings ----

	JsonObject meeting(Req r) {
		String cid = s(user(r), "company_id");
		return meetings.stream().filter(m -> s(m, "id").equals(r.get("meet_id")) && s(m, "company_id").equals(cid)).findFirst()
				.orElseThrow(() -> bad("活动不存在"));
	}

	JsonObject meetInfo(JsonObject m) {
		JsonObject i = pick(m, "id " + MEET + " status");
		i.addProperty("status_text", new String[] {"报名中", "已截止", "已取消"}[(int) n(m, "status")]);
		i.addProperty("participant_count", arr(m, "participants").size());
		return i;
	}

	Object meetStatus(JsonObject m, int status) {
		if (n(m, "status") >= status)
			throw bad(n(m, "status") == 2 ? "活动已取消" : "活动已截止");
		m.addProperty("status", status);
		return "";
	}

	// ---- beans ----

	JsonObject fundBean(JsonObject f, String key) {
		JsonObject b = pick(f, "fund_id alias strategy_text found_time strategy manager_name company_name status jz_price jz_date");
		b.addProperty("percent", n(f, key));
		b.addProperty("percent_text", pct(n(f, key)));
		b.addProperty("tag_text", s(f, "tag"));
		return b;
	}

	JsonObject simpleFund(JsonObject f) {
		return o("fund_id", s(f, "fund_id"), "alias", s(f, "alias"), "strategy", s(f, "strategy"), "strategy_text", s(f, "strategy_text"),
				"similar_rank", s(f, "similar_ranking") + "/" + s(f, "similar_total"), "this_year", n(f, "this_year"));
	}

	JsonObject companyBean(JsonObject c) {
		return o("company_id", s(c, "company_id"), "fund_num", s(c, "fund_num"), "logo", img("c" + s(c, "company_id")),
				"major_fund_name", s(c, "major_fund"), "major_manager_name", s(c, "major_manager"), "name", s(c, "name"));
	}

	JsonObject managerBean(JsonObject m) {
		return o("id", s(m, "id"), "name", s(m, "name"), "company_name", s(m, "company_name"), "major_fund_name", s(m, "major_fund_name"),
				"fund_num", s(m, "fund_num"), "avatar", img("m" + s(m, "id")));
	}

	JsonObject managerInfo(JsonObject m) {
		JsonObject i = pick(m, "id name company_id company_name work_years edu employ_date employ_org fund_num resume_bg desc");
		i.addProperty("avatar", img("m" + s(m, "id")));
		return i;
	}

	// ---- lookups, lists and figures ----

	JsonObject fund(Req r) {
		return get(funds, r.get("fund_id"), "基金不存在");
	}

	static JsonObject get(Map<String, JsonObject> m, String id, String msg) {
		JsonObject o = m.get(id);
		if (o == null)
			throw bad(msg);
		return o;
	}

	Map<String, JsonObject> catalog(String type) {
		return type.equals("fund") ? funds : type.equals("company") ? companies : type.equals("manager") ? managers : null;
	}

	List<JsonObject> fundsOf(String key, String id) {
		return sorted(filter(funds.values(), key, id), "this_year");
	}

	List<JsonObject> similar(JsonObject f) {
		return filter(funds.values(), "strategy", s(f, "strategy"));
	}

	/** A topic's list: its where filter, then its sort (or the given one), highest first. */
	List<JsonObject> listed(Collection<JsonObject> all, String type, String reqFrom, String sort) {
		JsonObject t = objs(arr(d, "topics")).stream().filter(x -> s(x, "type").equals(type) && s(x, "req_from").equals(reqFrom))
				.findFirst().orElse(new JsonObject());
		JsonObject where = t.has("where") ? t.getAsJsonObject("where") : new JsonObject();
		List<JsonObject> l = all.stream().filter(x -> where.entrySet().stream().allMatch(e -> s(x, e.getKey()).equals(e.getValue().getAsString())))
				.toList();
		String by = t.has("sort") ? s(t, "sort") : sort;
		return by == null ? l : sorted(l, by);
	}

	static List<JsonObject> sorted(Collection<JsonObject> l, String key) {
		List<JsonObject> out = new ArrayList<>(l);
		out.sort((a, b) -> {
			String x = s(b, key), y = s(a, key);
			return x.matches("-?\\d+") && y.matches("-?\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
		});
		return out;
	}

	static List<JsonObject> filter(Collection<JsonObject> l, String key, String value) {
		return l.stream().filter(x -> s(x, key).equals(value)).collect(Collectors.toList());
	}

	static List<JsonObject> matches(Collection<JsonObject> l, String kw, String keys) {
		String k = kw.toLowerCase();
		return l.stream().filter(x -> Arrays.stream(keys.split(" ")).anyMatch(f -> s(x, f).toLowerCase().contains(k))).toList();
	}

	static Set<String> ids(Collection<JsonObject> l, String key) {
		return l.stream().map(x -> s(x, key)).collect(Collectors.toSet());
	}

	static <T> List<T> page(List<T> all, Req r, int size) {
		int c = r.num("pagecount", size), p = Math.max(1, r.num("page", 1));
		c = c > 0 ? c : size;
		int from = (int) Math.min(all.size(), (long) (p - 1) * c);
		return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + c)));
	}

	/** The shown field: a fund_fields key, else the first one. */
	String field(String key) {
		return fieldOf(key) != null ? key : s(fields.get(0), "key");
	}

	JsonObject fieldOf(String key) {
		return fields.stream().filter(k -> s(k, "key").equals(key)).findFirst().orElse(null);
	}

	/** Where a field's period starts: weeks back, or the last date of the year before; never before the fund's first value. */
	int from(JsonObject field, int first) {
		int i = first;
		if (s(field, "key").equals("this_year"))
			for (i = last; i >= 0 && dates[i].startsWith(dates[last].substring(0, 4)); )
				i--;
		else if (field.has("weeks"))
			i = last - (int) n(field, "weeks");
		return Math.max(i, first);
	}

	String strategyText(String id) {
		return objs(arr(d, "strategies")).stream().filter(x -> s(x, "id").equals(id)).map(x -> s(x, "text")).findFirst().orElse("");
	}

	static long ret(long[] s, int a, int b) {
		return Math.round(s[b] * 10000.0 / s[a]) - 10000;
	}

	static long drawdown(long[] s, int a) {
		long peak = s[a], worst = 0;
		for (int i = a; i < s.length; i++) {
			peak = Math.max(peak, s[i]);
			worst = Math.min(worst, Math.round(s[i] * 10000.0 / peak) - 10000);
		}
		return worst;
	}

	static long avg(List<JsonObject> l, String key) {
		return Math.round(l.stream().mapToLong(x -> n(x, key)).average().orElse(0));
	}

	static boolean older(String v, String latest) {
		String[] a = v.split("\\."), b = latest.split("\\.");
		if (v.isEmpty())
			return false;
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y)
				return x < y;
		}
		return false;
	}

	// ---- small helpers ----

	static ApiError bad(String msg) {
		return new ApiError(BAD, msg);
	}

	static String need(Req r, String k) {
		if (r.get(k).isEmpty())
			throw bad("缺少参数 " + k);
		return r.get(k);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static long epoch(String day, int hour) {
		return LocalDate.parse(day, DAY).atTime(hour, 0).toEpochSecond(ZoneOffset.ofHours(8));
	}

	static String day(String d) {
		return d.length() == 8 ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) : d;
	}

	static String pct(long v) {
		return String.format("%+.2f%%", v / 100.0);
	}

	static String price(long v) {
		return String.format("%.4f", v / 10000.0);
	}

	String img(String name) {
		return base + "/img/" + name + ".png";
	}

	String abs(String url) {
		return url.startsWith("/") ? base + url : url;
	}

	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ esc(title) + "</title></head><body>" + (title.isEmpty() ? "" : "<h3>" + esc(title) + "</h3>") + body + "</body></html>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static long n(JsonObject o, String k) {
		try {
			return Long.parseLong(s(o, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static JsonArray arr(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	static List<JsonObject> objs(JsonArray a) {
		List<JsonObject> l = new ArrayList<>();
		a.forEach(e -> l.add(e.getAsJsonObject()));
		return l;
	}

	List<JsonObject> copies(String key) {
		return objs(arr(d, key).deepCopy());
	}

	void index(String key, String id, Map<String, JsonObject> into) {
		objs(arr(d, key)).forEach(x -> into.put(s(x, id), x));
	}

	static long[] longs(JsonArray a) {
		long[] l = new long[a.size()];
		for (int i = 0; i < l.length; i++)
			l[i] = a.get(i).getAsLong();
		return l;
	}

	/** A copy of the given keys; a missing key becomes "". */
	static JsonObject pick(JsonObject src, String keys) {
		JsonObject j = new JsonObject();
		for (String k : keys.split(" "))
			j.add(k, src.has(k) ? src.get(k).deepCopy() : new JsonPrimitive(""));
		return j;
	}

	/** A JSON object from key, value pairs; null values are left out. */
	static JsonObject o(Object... kv) {
		JsonObject j = new JsonObject();
		for (int i = 0; i < kv.length; i += 2)
			if (kv[i + 1] != null)
				j.add((String) kv[i], el(kv[i + 1]));
		return j;
	}

	static JsonElement el(Object v) {
		if (v instanceof JsonElement)
			return (JsonElement) v;
		if (v instanceof Number)
			return new JsonPrimitive((Number) v);
		if (v instanceof Collection) {
			JsonArray a = new JsonArray();
			((Collection<?>) v).forEach(x -> a.add(el(x)));
			return a;
		}
		return new JsonPrimitive(String.valueOf(v));
	}
}
