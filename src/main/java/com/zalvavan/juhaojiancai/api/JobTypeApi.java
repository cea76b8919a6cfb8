/*
 * Each detail getter posts a single entry id and returns that saved entry. The submit methods
 * split their arguments: names, phone numbers and ids go into params as text, and every image slot
 * goes into files under its server field name. ApiClient.requestWithFiles then drops any slot
 * whose value is not an existing local file, so only newly picked images are uploaded. Entry id
 * arguments pass straight through, and a null id is sent as an empty field.
 */
package com.zalvavan.juhaojiancai.api;

import com.zalvavan.juhaojiancai.model.entering.PersonalApplyGalleryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Work types and the entry applications (personal, company, brand, worker). Image arguments hold
 * either a server URL (loaded earlier, not sent again) or a newly picked local file, which goes up
 * as a file part. Each call returns the raw JSON response.
 */
public class JobTypeApi {

    /**
     * The work types a worker can have.
     */
    public static String getJobTypeList() {
        Map<String, String> params = new HashMap<>();
        // No parameters, so the form body is empty.
        return ApiClient.request("entering/worktypelist", params);
    }

    /**
     * States and prices of the four kinds of entry.
     */
    public static String getMainInfo(String userId) {
        Map<String, String> params = new HashMap<>();
        // One user_id returns the state of all four entry kinds at once.
        params.put("user_id", userId);
        return ApiClient.request("entering/enteringinfo", params);
    }

    public static String getPersonalDetail(String individualEntryId) {
        Map<String, String> params = new HashMap<>();
        // Each detail call sends only the id of its own entry kind, under that kind's field name.
        params.put("individual_entry_id", individualEntryId);
        return ApiClient.request("entering/individualentryinfo", params);
    }

    public static String getCompanyDetail(String companyEntryId) {
        Map<String, String> params = new HashMap<>();
        params.put("company_entry_id", companyEntryId);
        return ApiClient.request("entering/companyentryinfo", params);
    }

    public static String getBrandDetail(String brandEntryId) {
        Map<String, String> params = new HashMap<>();
        params.put("brand_entry_id", brandEntryId);
        return ApiClient.request("entering/brandentryinfo", params);
    }

    public static String getConstructionDetail(String constructionId) {
        Map<String, String> params = new HashMap<>();
        params.put("construction_id", constructionId);
        return ApiClient.request("entering/constructionentryinfo", params);
    }
    /**
     * Text fields and the three fixed image slots are filled first, then the gallery images as
     * numbered parts. delGalleryIds goes through as a text field exactly as given.
     */
    public static String submitPersonal(String entryId, String userId, String name, String telephone, String delGalleryIds,
                                        String businessLicense, String idCardFace, String idCardBack, List<PersonalApplyGalleryModel> gallery) {
        Map<String, String> params = new HashMap<>();
        params.put("individual_entry_id", entryId);
        params.put("user_id", userId);
        params.put("name", name);
        params.put("telephone", telephone);
        params.put("del_gallery_ids", delGalleryIds);
        // The HashMap's iteration order decides the order of the file parts in the body.
        Map<String, String> files = new HashMap<>();
        files.put("business_license", businessLicense);
        files.put("id_card_face", idCardFace);
        files.put("id_card_back", idCardBack);
        // ApiClient leaves out what is not a local file: the "-1" add placeholder, and URLs of
        // images already on the server.
        for (int i = 0; i < gallery.size(); i++) {
            // Keys are numbered by list index, not by upload count. For [server URL,
            // /sdcard/a.jpg, "-1"], only gallery_1 is sent, so the numbers can have gaps. gallery
            // must not be null; an empty list adds no gallery parts.
            files.put("gallery_" + i, gallery.get(i).getThumb_img());
        }
        // Sent as multipart even when no file passes the filter, because the text parts are always
        // written.
        return ApiClient.requestWithFiles("entering/addindividualentry", params, files);
    }

    /**
     * Four image slots and no gallery; each slot follows the same local-file rule.
     */
    public static String submitCompany(String companyEntryId, String userId, String name, String telephone, String businessLicense,
                                       String openAccountLicense, String idCardFace, String idCardBack) {
        Map<String, String> params = new HashMap<>();
        params.put("company_entry_id", companyEntryId);
        params.put("user_id", userId);
        params.put("name", name);
        params.put("telephone", telephone);
        Map<String, String> files = new HashMap<>();
        files.put("business_license", businessLicense);
        files.put("open_account_license", openAccountLicense);
        files.put("id_card_face", idCardFace);
        files.put("id_card_back", idCardBack);
        return ApiClient.requestWithFiles("entering/addcompanyentry", params, files);
    }

    /**
     * The widest form, with six image slots, each dropped unless it names an existing file.
     */
    public static String applyBrandEntry(String brandEntryId, String userId, String name, String telephone, String businessLicense,
                                         String openAccountLicense, String productionLicense, String trademarkLicense,
                                         String idCardFace, String idCardBack) {
        Map<String, String> params = new HashMap<>();
        params.put("brand_entry_id", brandEntryId);
        params.put("user_id", userId);
        params.put("name", name);
        params.put("telephone", telephone);
        Map<String, String> files = new HashMap<>();
        files.put("business_license", businessLicense);
        files.put("open_account_license", openAccountLicense);
        files.put("production_license", productionLicense);
        files.put("trademark_license", trademarkLicense);
        files.put("id_card_face", idCardFace);
        files.put("id_card_back", idCardBack);
        return ApiClient.requestWithFiles("entering/addbrandentry", params, files);
    }

    /**
     * Worker entry: sex, work type and the three region ids go as text, and only the two sides of
     * the ID card go as files.
     */
    public static String submitConstruction(String constructionId, String userId, String name, String telephone, String sex,
                                            String workTypeId, String provinceId, String cityId, String districtId,
                                            String idCardFace, String idCardBack) {
        Map<String, String> params = new HashMap<>();
        params.put("construction_id", constructionId);
        params.put("user_id", userId);
        params.put("name", name);
        params.put("telephone", telephone);
        params.put("sex", sex);
        params.put("work_type_id", workTypeId);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("district_id", districtId);
        Map<String, String> files = new HashMap<>();
        files.put("id_card_face", idCardFace);
        files.put("id_card_back", idCardBack);
        // Like the other submit methods, a null return means the upload or the reply failed;
        // nothing is retried here.
        return ApiClient.requestWithFiles("entering/addconstructionentry", params, files);
    }
}
