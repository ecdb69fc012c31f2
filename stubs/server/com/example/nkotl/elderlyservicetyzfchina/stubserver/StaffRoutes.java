/*
 * Part of the stand-in server (see StubServer): the service-staff calls on the www host. Staff come
 * from stubs/data/staff/staff.json (codes: sex "0" 男 / "1" 女, education "10".."70", zodiac and
 * constellation "1".."12"; salaryType "1" per hour, "2" per visit, "3" per month; age and headImg
 * may be missing or empty). Each user's contact name and service recipient (kept by
 * customerInfo_save.do) and the appointments made last for the server's life. Every call needs the
 * user's zf_token as "token".
 */
package com.example.nkotl.elderlyservicetyzfchina.stubserver;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class StaffRoutes {

    static final int PAGE_SIZE = 5;
    static final List<String> EDUCATIONS = Arrays.asList("小学", "初中", "高中", "中专", "大专", "本科", "研究生");
    static final List<String> ZODIACS = Arrays.asList("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪");
    static final List<String> CONSTELLATIONS = Arrays.asList("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座");
    static final List<String> UNITS = Arrays.asList("元/小时", "元/次", "元/月");

    /** One of the seed staff. */
    static class Staff {
        String ID, serviceDetailsId, name, sex, nativePlace, education, animalZodiac, constellation;
        String salaryType, lowSalary, heighSalary, workAge, headImg, introduce;
        Integer age;
    }

    /** A user's service information: the contact's name and the person served (or none). */
    static class Customer {
        String name = "";
        Map<String, String> recipient;
    }

    private final StubServer server;
    private final List<Staff> staff;
    private final Map<String, Customer> customers = new ConcurrentHashMap<>();
    private final List<Map<String, String>> appointments = new CopyOnWriteArrayList<>();

    StaffRoutes(StubServer server) throws IOException {
        this.server = server;
        File file = new File(server.dataDir(), "staff/staff.json");
        staff = StubServer.GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                new TypeToken<List<Staff>>() {}.getType());

        server.route("/app/servicePersonal_find.do", request -> signedIn(request, user ->
                answer(true, "", page(matching(request), null))));
        server.route("/app/servicePersonal_upPull.do", request -> signedIn(request, user ->
                answer(true, "", page(matching(request), request.param("id")))));
        server.route("/app/servicePersonal_get.do", request -> signedIn(request, user -> {
            Staff one = byId(request.param("id"));
            return one == null ? answer(false, "服务人员不存在", "") : answer(true, "", detail(one));
        }));
        server.route("/app/servicePersonal_recommend.do", request -> signedIn(request, user ->
                answer(true, "", recommend(request.param("serviceDetailsId"), request.param("id")))));
        server.route("/app/serviceCustomer_get.do", request -> signedIn(request, user -> {
            Map<String, Object> obj = new LinkedHashMap<>();
            Customer customer = customer(user);
            obj.put("serviceCustomers", customer.recipient == null
                    ? Collections.emptyList() : Collections.singletonList(customer.recipient));
            return answer(true, "", obj);
        }));
        server.route("/app/customerInfo_get.do", request -> signedIn(request, user -> {
            Customer customer = customer(user);
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("name", customer.name);
            obj.put("equip_number", "");
            obj.put("serviceCustomers", customer.recipient == null
                    ? Collections.emptyList() : Collections.singletonList(customer.recipient));
            return answer(true, "", obj);
        }));
        server.route("/app/customerInfo_save.do", request -> signedIn(request, user -> {
            Map<String, String> sent;
            try {
                sent = StubServer.GSON.fromJson(request.param("serviceCustomer"),
                        new TypeToken<Map<String, String>>() {}.getType());
            } catch (JsonSyntaxException e) {
                sent = null;
            }
            if (sent == null || request.param("name") == null) {
                return answer(false, "服务对象信息不完整", "");
            }
            // "name" is the person served; the JSON's own name is the contact's.
            Map<String, String> recipient = new LinkedHashMap<>();
            recipient.put("name", request.param("name"));
            for (String key : Arrays.asList("phone", "address", "city", "street", "region")) {
                recipient.put(key, sent.get(key));
            }
            Customer customer = customer(user);
            customer.name = sent.get("name") == null ? "" : sent.get("name");
            customer.recipient = recipient;
            return answer(true, "保存成功", StubServer.GSON.toJson(recipient));
        }));
        server.route("/app/workOrder_appoint.do", request -> signedIn(request, user -> {
            Staff one = byId(request.param("servicePersonalId"));
            Customer customer = customer(user);
            if (one == null || !one.serviceDetailsId.equals(request.param("serviceDetailsId"))) {
                return answer(false, "服务人员不存在", "");
            }
            if (customer.recipient == null) {
                return answer(false, "请先补全服务对象信息", "");
            }
            String orderId = "WO" + (10001 + appointments.size());
            Map<String, String> appointment = new LinkedHashMap<>();
            appointment.put("orderId", orderId);
            appointment.put("userId", user.userId);
            appointment.put("serviceDetailsId", one.serviceDetailsId);
            appointment.put("servicePersonalId", one.ID);
            appointment.put("recipient", customer.recipient.get("name"));
            appointments.add(appointment);
            server.say("appointment " + orderId + ": user " + user.userId + " booked " + one.ID + " for "
                    + one.serviceDetailsId);
            return answer(true, "预约成功", orderId);
        }));
    }

    private interface UserCall {
        Response handle(Accounts.User user);
    }

    private Response signedIn(Request request, UserCall call) {
        Accounts.User user = server.accounts().byZfToken(request.param("token"));
        return user == null ? answer(false, "token找不到", "") : call.handle(user);
    }

    private static Response answer(boolean success, String msg, Object obj) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", success);
        answer.put("msg", msg);
        answer.put("obj", obj);
        return Response.json(answer);
    }

    private Customer customer(Accounts.User user) {
        return customers.computeIfAbsent(user.userId, id -> new Customer());
    }

    private Staff byId(String id) {
        for (Staff one : staff) {
            if (one.ID.equals(id)) {
                return one;
            }
        }
        return null;
    }

    /** The service's staff that pass the request's filters (an empty filter passes everyone). */
    private List<Staff> matching(Request request) {
        String sex = request.param("sex");
        List<String> educations = request.params("educationArr");
        List<String> zodiacs = request.params("animalZodiacArr");
        List<String> constellations = request.params("constellationArr");
        return staff.stream()
                .filter(one -> one.serviceDetailsId.equals(request.param("serviceDetailsId")))
                .filter(one -> sex == null || sex.isEmpty() || sex.equals(one.sex))
                .filter(one -> educations.isEmpty() || educations.contains(one.education))
                .filter(one -> zodiacs.isEmpty() || zodiacs.contains(one.animalZodiac))
                .filter(one -> constellations.isEmpty() || constellations.contains(one.constellation))
                .collect(Collectors.toList());
    }

    /** The page of rows that follows afterId (the first page when it is null). */
    private static List<Map<String, Object>> page(List<Staff> list, String afterId) {
        int from = 0;
        if (afterId != null) {
            from = list.size();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).ID.equals(afterId)) {
                    from = i + 1;
                }
            }
        }
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE)).stream()
                .map(StaffRoutes::row).collect(Collectors.toList());
    }

    /** Up to three others of the service, those after the given one first. */
    private List<Map<String, Object>> recommend(String serviceDetailsId, String afterId) {
        List<Staff> same = staff.stream().filter(one -> one.serviceDetailsId.equals(serviceDetailsId))
                .collect(Collectors.toList());
        int start = 0;
        for (int i = 0; i < same.size(); i++) {
            if (same.get(i).ID.equals(afterId)) {
                start = i + 1;
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < same.size() && rows.size() < 3; i++) {
            Staff one = same.get((start + i) % same.size());
            if (!one.ID.equals(afterId)) {
                rows.add(row(one));
            }
        }
        return rows;
    }

    private static Map<String, Object> row(Staff one) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", one.ID);
        row.put("name", one.name);
        row.put("sex", sexName(one));
        row.put("age", one.age == null ? null : one.age + "岁");
        row.put("nativePlace", one.nativePlace);
        row.put("salary", one.lowSalary + "~" + one.heighSalary + " " + unit(one));
        row.put("serviceDetailsId", one.serviceDetailsId);
        row.put("headImg", Collections.singletonMap("relativePath", one.headImg));
        return row;
    }

    private static Map<String, Object> detail(Staff one) {
        Map<String, Object> basic = new LinkedHashMap<>();
        basic.put("sex", sexName(one));
        basic.put("age", one.age == null ? null : one.age + "岁");
        basic.put("education", EDUCATIONS.get(Integer.parseInt(one.education) / 10 - 1));
        basic.put("animalZodiac", ZODIACS.get(Integer.parseInt(one.animalZodiac) - 1));
        basic.put("constellation", CONSTELLATIONS.get(Integer.parseInt(one.constellation) - 1));
        basic.put("nativePlace", one.nativePlace);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("ID", one.ID);
        detail.put("name", one.name);
        detail.put("headImg", one.headImg);
        detail.put("introduce", one.introduce);
        detail.put("salaryType", one.salaryType);
        detail.put("lowSalary", one.lowSalary);
        detail.put("heighSalary", one.heighSalary);
        detail.put("serviceDetailsId", one.serviceDetailsId);
        detail.put("workAge", one.workAge);
        detail.put("appSPBannerPath", "");
        detail.put("nativePlace", one.nativePlace);
        detail.put("basicData", basic);
        return detail;
    }

    private static String sexName(Staff one) {
        return "0".equals(one.sex) ? "男" : "女";
    }

    private static String unit(Staff one) {
        return UNITS.get(Integer.parseInt(one.salaryType) - 1);
    }
}
