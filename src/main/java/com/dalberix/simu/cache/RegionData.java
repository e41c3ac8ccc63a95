/*
 * Holds a fixed in-memory table of provinces and the cities or districts under each. The table is
 * built once in the private constructor and shared through a lazily created instance. The two
 * lists are parallel: cities.get(i) holds the subdivisions of provinces.get(i), and both have 34
 * entries in the same order. The getters hand out the live lists, so a change made by one caller
 * is seen by every other user of the instance.
 */
package com.dalberix.simu.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegionData {
	/**
	 * Null until the first getInstance call, which assigns the built object.
	 */
	private static RegionData instance = null;
	/**
	 * loadRegionData replaces this list with the 34-name list, so the initial empty list is
	 * discarded.
	 */
	ArrayList<String> provinces = new ArrayList<String>();
	/**
	 * The outer index follows provinces: entry i lists the subdivisions of province i, and
	 * loadRegionData appends the entries in that order.
	 */
	ArrayList<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();

	private RegionData() {
		loadRegionData();
	}

	/**
	 * Builds the object, running the whole load in the constructor, when the field is still null.
	 * Later calls return the stored instance.
	 */
	public static RegionData getInstance() {
		if (instance == null) {
			synchronized (RegionData.class) {
				instance = new RegionData();
			}
		}

		return instance;
	}

	/**
	 * Copies into a new ArrayList because Arrays.asList returns a fixed-size view over the array.
	 * The copy matches the ArrayList field types and supports add and remove.
	 */
	private ArrayList<String> copyToArrayList(List<String> list) {
		ArrayList<String> items = new ArrayList<String>();
		for (String str : list) {
			items.add(str);
		}

		return items;
	}

	/**
	 * Order is the contract here: each cities.add must follow the order of the names in the
	 * province array, because lookups pair the two lists by index. Adding, removing or reordering
	 * a province needs the same change in both places.
	 */
	private void loadRegionData() {
		String[] data = new String[] { "北京", "上海", "天津", "重庆", "浙江", "江苏",
				"广东", "福建", "湖南", "湖北", "辽宁", "吉林", "黑龙江", "河北", "河南",
				"山东", "陕西", "甘肃", "新疆", "青海", "山西", "四川", "贵州", "安徽",
				"江西", "云南", "内蒙古", "西藏", "广西", "宁夏", "海南", "香港", "澳门",
				"台湾" };
		// Indexes 0 through 33 here fix the positions that the later cities.add calls must fill
		// one by one.
		provinces = copyToArrayList(Arrays.asList(data));

		// 北京
		data = new String[] { "东城区", "西城区", "海淀区", "朝阳区", "丰台区", "石景山区",
				"通州区", "顺义区", "房山区", "大兴区", "昌平区", "怀柔区", "平谷区", "门头沟区",
				"延庆县", "密云县" };
		// Fills cities index 0, matching provinces index 0.
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 上海
		data = new String[] { "浦东新区", "徐汇区", "长宁区", "普陀区", "闸北区", "虹口区", "杨浦区",
				"黄浦区", "卢湾区", "静安区", "宝山区", "闵行区", "嘉定区", "金山区", "松江区", "青浦区",
				"南汇区", "奉贤区", "崇明县" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 天津
		data = new String[] { "河东", "南开", "河西", "河北", "和平", "红桥", "东丽", "津南",
				"西青", "北辰", "塘沽", "汉沽", "大港", "蓟县", "宝坻", "宁河", "静海", "武清" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 重庆
		data = new String[] { "渝中区", "大渡口区", "江北区", "沙坪坝区", "九龙坡区", "南岸区", "北碚区",
				"万盛区", "双桥区", "渝北区", "巴南区", "万州区", "涪陵区", "黔江区", "长寿区", "江津区",
				"合川区", "永川区", "南川区" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 浙江
		data = new String[] { "杭州", "宁波", "温州", "嘉兴", "湖州", "绍兴", "金华", "衢州",
				"舟山", "台州", "利水" };
		// Index 4, the fifth name in the province array.
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 江苏
		data = new String[] { "南京", "无锡", "常州", "徐州", "苏州", "南通", "连云港", "淮安",
				"扬州", "盐城", "镇江", "泰州", "宿迁" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 广东
		data = new String[] { "广州", "韶关", "深圳", "珠海", "汕头", "佛山", "江门", "湛江",
				"茂名", "肇庆", "惠州", "梅州", "汕尾", "河源", "阳江", "清远", "东莞", "中山",
				"潮州", "揭阳" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 福建
		data = new String[] { "福州", "厦门", "莆田", "三明", "泉州", "漳州", "南平", "龙岩",
				"宁德" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 湖南
		data = new String[] { "长沙", "株洲", "湘潭", "衡阳", "邵阳", "岳阳", "常德", "张家界",
				"益阳", "郴州", "永州", "怀化", "娄底", "湘西土家苗族自治区" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 湖北
		data = new String[] { "武汉", "襄阳", "黄石", "十堰", "宜昌", "鄂州", "荆门", "孝感",
				"荆州", "黄冈", "咸宁", "随州", "恩施土家族苗族自治州" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 辽宁
		data = new String[] { "沈阳", "大连", "鞍山", "抚顺", "本溪", "丹东", "锦州", "营口",
				"阜新", "辽阳", "盘锦", "铁岭", "朝阳", "葫芦岛" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 吉林
		data = new String[] { "长春", "吉林", "四平", "辽源", "通化", "白山", "松原", "白城",
				"延边朝鲜族自治区" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 黑龙江
		data = new String[] { "哈尔滨", "齐齐哈尔", "鸡西", "牡丹江", "佳木斯", "大庆", "伊春",
				"黑河", "大兴安岭" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 河北
		data = new String[] { "石家庄", "保定", "唐山", "邯郸", "承德", "廊坊", "衡水",
				"秦皇岛", "张家口" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 河南
		data = new String[] { "郑州", "洛阳", "商丘", "安阳", "南阳", "开封", "平顶山",
				"焦作", "新乡", "鹤壁", "许昌", "漯河", "三门峡", "信阳", "周口", "驻马店", "济源" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 山东
		data = new String[] { "济南", "青岛", "菏泽", "淄博", "枣庄", "东营", "烟台", "潍坊",
				"济宁", "泰安", "威海", "日照", "滨州", "德州", "聊城", "临沂" };
		// Index 15. Sixteen entries come before it: this one plus the fifteen above.
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 陕西
		data = new String[] { "西安", "宝鸡", "咸阳", "渭南", "铜川", "延安", "榆林", "汉中",
				"安康", "商洛" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 甘肃
		data = new String[] { "兰州", "嘉峪关", "金昌", "金川", "白银", "天水", "武威", "张掖",
				"酒泉", "平凉", "庆阳", "定西", "陇南", "临夏", "合作" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 新疆
		data = new String[] { "乌鲁木齐", "奎屯", "石河子", "昌吉", "吐鲁番", "库尔勒", "阿克苏",
				"喀什", "伊宁", "克拉玛依", "塔城", "哈密", "和田", "阿勒泰", "阿图什", "博乐" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 青海
		data = new String[] { "西宁", "海东地区", "海北藏族自治州", "黄南藏族自治州",
				"海南藏族自治州", "果洛藏族自治州", "玉树藏族自治州", "海西蒙古族藏族自治州" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 山西
		data = new String[] { "太原", "大同", "阳泉", "长治", "晋城", "朔州", "晋中", "运城",
				"忻州", "临汾", "吕梁" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 四川
		data = new String[] { "成都", "自贡", "攀枝花", "泸州", "德阳", "绵阳", "广元", "遂宁",
				"内江", "乐山", "南充", "眉山", "宜宾", "广安", "达州", "雅安", "巴中", "资阳",
				"阿坝藏族羌族自治州", "甘孜藏族自治州", "凉山彝族自治州" };
		// Index 21, and with 21 entries it is the longest sub-list.
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 贵州
		data = new String[] { "贵阳", "六盘水", "遵义", "安顺", "黔南布依族苗族自治州",
				"黔西南布依族苗族自治州", "黔东南苗族侗族自治州", "铜仁", "毕节" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 安徽
		data = new String[] { "合肥", "芜湖", "安庆", "马鞍山", "阜阳", "六安", "滁州", "宿州",
				"蚌埠", "巢湖", "淮南", "宣城", "亳州", "淮北", "铜陵", "黄山", "池州" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 江西
		data = new String[] { "南昌", "九江", "景德镇", "萍乡", "新余", "鹰潭", "赣州",
				"宜春", "上饶", "吉安", "抚州" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 云南
		data = new String[] { "昆明", "曲靖", "玉溪", "保山", "昭通", "丽江", "普洱", "临沧",
				"楚雄彝族自治州", "大理白族自治州", "红河哈尼族彝族自治州", "文山壮族苗族自治州",
				"西双版纳傣族自治州", "德宏傣族景颇族自治州", "怒江傈僳族自治州", "迪庆藏族自治州" };
		// Index 25, the sixth from the end of the province array.
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 内蒙古
		data = new String[] { "呼和浩特", "包头", "乌海", "赤峰", "通辽", "鄂尔多斯", "呼伦贝尔",
				"巴彦淖尔", "乌兰察布" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 西藏
		data = new String[] { "拉萨", "昌都地区", "林芝地区", "山南地区", "日喀则地区", "那曲地区",
				"阿里地区" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 广西
		data = new String[] { "南宁", "柳州", "桂林", "梧州", "北海", "防城港", "钦州", "贵港",
				"玉林", "百色", "贺州", "河池", "崇左" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 宁夏
		data = new String[] { "银川", "石嘴山", "吴忠", "固原", "中卫" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 海南
		data = new String[] { "海口", "三亚" };
		// Index 30, and with two entries it is the shortest sub-list.
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 香港
		data = new String[] { "中西区", "湾仔区", "东区", "南区", "九龙城区", "油尖旺区", "观塘区",
				"黄大仙区", "深水埗区", "北区", "大埔区", "沙田区", "西贡区", "元朗区", "屯门区",
				"荃湾区", "葵青区", "离岛区" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 澳门
		data = new String[] { "澳门半岛", "氹仔岛", "路环岛" };
		cities.add(copyToArrayList(Arrays.asList(data)));

		// 台湾
		data = new String[] { "台北", "高雄", "基隆", "台中", "台南", "新竹", "嘉义" };
		// Index 33, the last. After this both lists hold 34 entries.
		cities.add(copyToArrayList(Arrays.asList(data)));
	}

	/**
	 * Returns the field itself, not a copy, so any change a caller makes alters the data for every
	 * user of the instance.
	 */
	public ArrayList<String> getProvinces() {
		return provinces;
	}

	/**
	 * Shares the list the same way as getProvinces. Pair a sub-list with its province by index:
	 * getCities().get(0) lists the subdivisions of getProvinces().get(0).
	 */
	public ArrayList<ArrayList<String>> getCities() {
		return cities;
	}

}
