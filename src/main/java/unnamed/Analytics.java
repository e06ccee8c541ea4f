/*
 * Turns app actions into analytics events. Each public method does one of two things. Some call
 * newEvent with an event name, attach typed fields through EventBuilder's chained put calls and
 * end with send. Others forward to another method here under the name the calling screen uses.
 * Many of these aliases lead to the same event; for example, the five reward methods all produce
 * click_reward. No state is kept between calls, each event gets a fresh builder, and the methods
 * can be called in any order. Several methods have empty bodies and send nothing, and the nested
 * UnitNames holds a fixed list of conversion category labels.
 */
package unnamed;

import android.text.TextUtils;

public final class Analytics {

    /**
     * Each call returns a new EventBuilder, so fields put for one event never carry into the next;
     * every method that builds an event starts its chain here.
     */
    private static EventBuilder newEvent(String eventName) {
        return new EventBuilder();
    }
    
    /**
     * Single-string overload, which sends a field-less event under the name the caller passes;
     * trackEvent(String) and trackChoice reach it, while logEvent(String, boolean) below sends
     * menu_switch_click instead.
     */
    public static void logEvent(String eventName) {
        newEvent(eventName).send();
    }
    
    /**
     * Shared by the five reward aliases further down (logPhotoReward, logCalorieReward,
     * logOcrReward, logRewardTrigger, logRewardAdShown), so all of them arrive as click_reward and
     * differ only in the style field.
     */
    public static void logRewardStyle(String style) {
        newEvent("click_reward")
                .putString("style", style)
                .send();
    }

    public static void logAppOpen() {
        newEvent("app_open").send();
    }

    /**
     * Each call returns a new EventProbe and none is stored here; newFloatProbe and newSolveProbe
     * build theirs the same way.
     */
    public static EventProbe newProbe() {
        return new EventProbe();
    }

    /**
     * Reached directly and through trackPage and the one-argument report, which all give the same
     * page_show event with the page type in eb_key1.
     */
    public static void logPageShow(String pageType) {
        newEvent("page_show")
                .putString("eb_key1", pageType)
                .send();
    }

    /**
     * Both track and the floating calculator's logResult forward here, so a conversion and a
     * calculator result share calculator_times; the second argument lands in eb_key2.
     */
    public static void logCalculatorTimes(String from, String to) {
        newEvent("calculator_times")
                .putString("eb_key1", from)
                .putString("eb_key2", to)
                .send();
    }

    /**
     * The boolean becomes a two-way string: true sends res as "sec" and false sends "fail".
     * trackSkinLoad forwards here unchanged.
     */
    public static void logThemeSelect(String filename, String name, boolean success) {
        newEvent("theme_sel")
                .putString("file_name", filename)
                .putString("name", name)
                .putString("res", success ? "sec" : "fail")
                .send();
    }

    /**
     * trackCopy(String, String) forwards here; the one-argument trackCopy(String) is the OCR one
     * and sends ocr_copy instead.
     */
    public static void logCopy(String key1, String key2) {
        newEvent("copy")
                .putString("eb_key1", key1)
                .putString("eb_key2", key2)
                .send();
    }

    /**
     * The three exit events are sent by trackExitDialog, trackExitConfirm and trackExitCancel
     * respectively, each without fields.
     */
    public static void logExitShow() {
        newEvent("exit_show").send();
    }

    public static void logExitYes() {
        newEvent("exit_yes").send();
    }

    public static void logExitNo() {
        newEvent("exit_no").send();
    }

    public static void logBmiUnit(String unit) {
        newEvent("bmi_unit").putString("eb_key1", unit).send();
    }

    /**
     * The float is passed to putFloat as is under eb_key1; logBmi is an alias.
     */
    public static void logBmiResult(float bmi) {
        newEvent("bmi_res").putFloat("eb_key1", bmi).send();
    }

    public static void logHistory(String status) {
        newEvent("history")
                .putString("eb_key1", status)
                .send();
    }

    public static void logMenuShow() {
        newEvent("menu_show").send();
    }

    /**
     * Also reached through logClick(String); logClick(int, String) is a separate overload that
     * sends p_guide_close.
     */
    public static void logMenuItemClick(String type) {
        newEvent("menu_item_click")
                .putString("eb_key1", type)
                .send();
    }

    // The main screen's and menu's events, under the names MainActivity and MenuView call them.
    public static void init() {
        // Sends only app_open and sets nothing up, so each call sends the event again.
        logAppOpen();
    }

    public static void trackPage(String pageType) {
        logPageShow(pageType);
    }

    public static void trackExitDialog() {
        logExitShow();
    }

    public static void trackExitConfirm() {
        logExitYes();
    }

    public static void trackExitCancel() {
        logExitNo();
    }

    public static void trackDrawerOpened() {
        logMenuShow();
    }

    /**
     * trackFloating and logMenu both forward here, so either call produces the same float_swich
     * event with from filled in.
     */
    public static void trackFloating(String from) {
        logFloatSwitch(from);
    }

    /** Resume has no event of its own; pause is the OCR screens' trackPause below. */
    public static void trackResume() {
    }

    public static void logClick(String type) {
        logMenuItemClick(type);
    }

    public static void logMenu(String from) {
        logFloatSwitch(from);
    }

    /**
     * The boolean is autoboxed to Boolean for logMenuSwitchClick, so the value passed on is never
     * null.
     */
    public static void logEvent(String key1, boolean key2) {
        logMenuSwitchClick(key1, key2);
    }

    public static void logScienKeyOpen() {
        newEvent("scien_key_open").send();
    }

    public static void logFloatIconShow() {
        newEvent("float_ic_show").send();
    }

    /**
     * The from argument goes under the key from, not eb_key1 as most events here use.
     */
    public static void logFloatSwitch(String from) {
        newEvent("float_swich")
                .putString("from", from)
                .send();
    }

    public static EventProbe newFloatProbe() {
        return new EventProbe();
    }

    public static void logFloatIconClick() {
        newEvent("float_ic_click").send();
    }

    public static void logFloatCaShow() {
        newEvent("float_ca_show").send();
    }

    public static EventProbe newSolveProbe() {
        return new EventProbe();
    }

    public static void logNoticeShown() {
        newEvent("notice_show").send();
    }

    /**
     * The solve_* methods each send a field-less event; only logSolveAnswer below carries a value,
     * the result under eb_key1.
     */
    public static void logSolveTipsShow() {
        newEvent("solve_tips_show").send();
    }

    public static void logSolveTipsKnow() {
        newEvent("solve_tips_know").send();
    }

    /**
     * The event carries no field saying which dialog was dismissed.
     */
    public static void logDismiss() {
        newEvent("dialog_dismiss").send();
    }

    public static void logSolveSolve() {
        newEvent("solve_solve").send();
    }

    public static void logSolveSwitch() {
        newEvent("solve_switch").send();
    }

    public static void logSolveRefresh() {
        newEvent("solve_refresh").send();
    }

    public static void logSolveBack() {
        newEvent("solve_back").send();
    }

    public static void logSolveAnswer(String res) {
        newEvent("solve_answer")
                .putString("eb_key1", res)
                .send();
    }



    //unit
    public static class UnitNames {
        /**
         * Eighteen category labels in a fixed order, from index 0 "Weight" to index 17 "Electric
         * potential".
         */
        public static final String[] names = {
                "Weight",
                "Length",
                "Temperature",
                "Volume",
                "Area",
                "Pressure",
                "Speed",
                "Time",
                "Sound",
                "Energy",
                "Power",
                "Frequency",
                "Concentration",
                "Density",
                "Angle",
                "Current",
                "Conductance",
                "Electric potential",
        };
    }


    public static void logPhotoTake() {
        newEvent("photo_take").send();
    }

    // The scan page's events, under the names its roles call them.
    public static void report(String pageType) {
        // The page type travels to logPageShow, so this is the same page_show event that trackPage
        // sends.
        logPageShow(pageType);
    }

    /**
     * Takes an error message; reportCode below sends the same take_result event with a numeric
     * code instead.
     */
    public static void report(String takeResult, String errMsg) {
        logTakeResult(takeResult, errMsg);
    }

    /**
     * The code is turned into its decimal text before sending, so both report forms share one
     * string field; for example, code 404 gives eb_key2 = "404".
     */
    public static void reportCode(String takeResult, int code) {
        logTakeResult(takeResult, String.valueOf(code));
    }

    /**
     * The tab string is passed on unchanged as eb_key1 of photo_tab_click.
     */
    public static void logTab(String tab) {
        logPhotoTabClick(tab);
    }

    public static void logPhotoReward(String style) {
        logRewardStyle(style);
    }

    public static void logCalorieReward(String style) {
        logRewardStyle(style);
    }

    public static void logOcrReward(String style) {
        logRewardStyle(style);
    }

    public static void logRewardTrigger(String style) {
        logRewardStyle(style);
    }

    public static void logRewardAdShown(String style) {
        logRewardStyle(style);
    }

    /**
     * Sends calorie_take with the type as an int, whereas logOcrTake converts its type to a
     * string.
     */
    public static void logCalorieShown(int type) {
        logCalorieTake(type);
    }

    /**
     * Sends calorie_take_retry; logRetry below is the OCR counterpart and sends ocr_take_retry.
     */
    public static void logCalorieFailure() {
        logCalorieTakeRetry();
    }

    public static void logRetry() {
        logOcrTakeRetry();
    }

    /**
     * Overload chosen by its int first argument; logShow() with no arguments sends float_ca_show
     * instead.
     */
    public static void logShow(int num, String pageType) {
        logPGuideShow(num, pageType);
    }

    /**
     * Overload with an int first argument; it sends p_guide_close with the number in eb_key1 and
     * the status in eb_key2.
     */
    public static void logClick(int num, String useStatus) {
        logPGuideClose(num, useStatus);
    }

    public static void logGuideShown(String pageType) {
        logCGuideShow(pageType);
    }

    public static void logGuideClosed(String useStatus) {
        logCGuideClose(useStatus);
    }

    /**
     * The permission aliases map onto differently named events: start sends sys_dialog_f, granted
     * sends sys_dialog_sure, denied sends sys_dialog_cancel, button click sends enable_camera_c
     * and request sends camera_permission_success.
     */
    public static void logPermissionStart() {
        logSysDialogFail();
    }

    public static void logPermissionGranted(String method) {
        logSysDialogSure(method);
    }

    public static void logPermissionDenied(String method) {
        logSysDialogCancel(method);
    }

    public static void logPermissionButtonClick() {
        logEnableCameraClose();
    }

    public static void logPermissionRequest() {
        logCameraPermissionSuccess();
    }

    /**
     * Modes A, B and C map to the calorie, photo and OCR families. Each Show sends that family's
     * video_btn1_f event and each Click its video_btn1_c, with the position in eb_key1.
     */
    public static void trackModeAShow(int position) {
        logCalorieVideoBtn1Fail(position);
    }

    public static void trackModeBShow(int position) {
        logPhotoVideoBtn1Fail(position);
    }

    public static void trackModeCShow(int position) {
        logOcrVideoBtn1Fail(position);
    }

    public static void trackModeAClick(int position) {
        logCalorieVideoBtn1Close(position);
    }

    public static void trackModeBClick(int position) {
        logPhotoVideoBtn1Close(position);
    }

    public static void trackModeCClick(int position) {
        logOcrVideoBtn1Close(position);
    }

    /**
     * Tip shown and tip closed send photo_dialogue_f and photo_dialogue_c, both without fields.
     */
    public static void trackTipShown() {
        logPhotoDialogueFail();
    }

    public static void trackTipClosed() {
        logPhotoDialogueClose();
    }

    /**
     * The event name is built by concatenation: choice "a" gives reward_choice_a, and a null
     * choice gives reward_choice_null, since Java renders null as that text.
     */
    public static void trackChoice(String choice) {
        logEvent("reward_choice_" + choice);
    }

    /**
     * The int is sent unchanged as eb_key1 of photo_api.
     */
    public static void trackRequestSize(int result) {
        logPhotoApi(result);
    }

    /**
     * Goes through logPhotoLoadingType, which adds a null msg, so this and trackResultWithMessage
     * send the same event shape.
     */
    public static void trackResult(String type, int time) {
        logPhotoLoadingType(type, time);
    }

    public static void trackResultWithMessage(String type, int time, String msg) {
        logPhotoLoadingResult(type, time, msg);
    }

    public static void logImageSize(int result) {
        logCalorieApi(result);
    }

    public static void logRecognition(String result, String msg) {
        logCalorieApiResult(result, msg);
    }

    public static void logOcrResult(String result, String msg) {
        logOcrApiResult(result, msg);
    }

    /**
     * Both report(String, String) and reportCode end here; eb_key2 holds either the message or the
     * code text.
     */
    public static void logTakeResult(String takeResult, String errMsg) {
        newEvent("take_result")
                .putString("eb_key1", takeResult)
                .putString("eb_key2", errMsg)
                .send();
    }

    /**
     * Fills msg with null so that callers without a message still reach the single
     * photo_loading_result sender.
     */
    public static void logPhotoLoadingType(String type, int time) {
        logPhotoLoadingResult(type, time, null);
    }

    /**
     * The time argument goes under the key size, while type and msg go under keys of their own
     * names.
     */
    public static void logPhotoLoadingResult(String type, int time, String msg) {
        newEvent("photo_loading_result")
                .putString("type", type)
                .putInt("size", time)
                .putString("msg", msg)
                .send();
    }

    public static void logPhotoApi(int result) {
        newEvent("photo_api")
                .putInt("eb_key1", result)
                .send();
    }

    public static void logPhotoApiError() {
        newEvent("photo_api_error").send();
    }

    /** The photo request's server config could not be read (MathSolverTask). */
    public static void reportInvalidConfig() {
        logPhotoApiError();
    }

    /**
     * trackScreen sends photo_result_show. trackBack() with no arguments sends photo_back, while
     * trackBack(String) further down sends web_b.
     */
    public static void trackScreen() {
        logPhotoResultShow();
    }

    public static void trackBack() {
        logPhotoBack();
    }

    /**
     * Forwards mode and picture type; the picture type is sent only when non-empty, as
     * logPhotoSolveResult decides.
     */
    public static void trackEvent(String mode, String pictureType) {
        logPhotoSolveResult(mode, pictureType);
    }

    public static void logPGuideShow(int num, String pageType) {
        newEvent("p_guide_show")
                .putInt("eb_key1", num)
                .putString("eb_key2", pageType)
                .send();
    }

    public static void logPGuideClose(int num, String useStatus) {
        newEvent("p_guide_close")
                .putInt("eb_key1", num)
                .putString("eb_key2", useStatus)
                .send();
    }

    public static void logCGuideShow(String pageType) {
        newEvent("c_guide_show")
                .putString("eb_key1", pageType)
                .send();
    }

    /**
     * This event's status is under eb_key2, with no eb_key1 set.
     */
    public static void logCGuideClose(String useStatus) {
        newEvent("c_guide_close")
                .putString("eb_key2", useStatus)
                .send();
    }

    public static void logCalorieTake(int type) {
        newEvent("calorie_take")
                .putInt("eb_key1", type)
                .send();
    }

    public static void logCalorieApi(int result) {
        newEvent("calorie_api")
                .putInt("eb_key1", result)
                .send();
    }

    public static void logCalorieApiResult(String result, String msg) {
        newEvent("calorie_api_result")
                .putString("eb_key1", result)
                .putString("eb_key2", msg)
                .send();
    }

    public static void logCalorieTakeRetry() {
        newEvent("calorie_take_retry").send();
    }

    /**
     * Takes the identified names and a count; logFoodIdentify forwards here, and logCalorieThings
     * below has the same shape for things.
     */
    public static void logCalorieFood(String type, int response) {
        newEvent("calorie_food")
                .putString("eb_key1", type)
                .putInt("eb_key2", response)
                .send();
    }

    public static void logCalorieThings(String type, int response) {
        newEvent("calorie_things")
                .putString("eb_key1", type)
                .putInt("eb_key2", response)
                .send();
    }

    /**
     * logIdentified forwards here; the camera type is sent as a string and the int goes in
     * eb_key2.
     */
    public static void logCalorieResultShow(String cameraType, int picRecSuc) {
        newEvent("calorie_result_show")
                .putString("eb_key1", cameraType)
                .putInt("eb_key2", picRecSuc)
                .send();
    }

    public static void logCalorieResultBack() {
        newEvent("calorie_result_back").send();
    }

    public static void logPhotoTabClick(String tab) {
        newEvent("photo_tab_click")
                .putString("eb_key1", tab)
                .send();
    }

    public static void logPhotoClickRetry() {
        newEvent("photo_click_retry")
                .send();
    }

    public static void logPhotoSolveResult(String mode, String pictureType) {
        // The builder is kept in a local because the data field is optional and has to be added
        // before send.
        EventBuilder eventBuilder = newEvent("photo_solve_result").putString("eb_key1", mode);
        // TextUtils.isEmpty is true for both null and "", so either one omits data; for example,
        // pictureType "a" adds data = "a", while null sends only eb_key1.
        if (!TextUtils.isEmpty(pictureType)) {
            eventBuilder.putString("data", pictureType);
        }
        eventBuilder.send();
    }

    public static void logPhotoBack() {
        newEvent("photo_back").send();
    }


    /**
     * The photo, calorie and OCR video-button methods share one shape: an int position in eb_key1,
     * with _f and _c suffixes and btn1 and btn2 variants. The trackMode aliases reach only the
     * btn1 variants.
     */
    public static void logPhotoVideoBtn1Fail(int position) {
        newEvent("photo_video_btn1_f")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logPhotoVideoBtn1Close(int position) {
        newEvent("photo_video_btn1_c")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logPhotoVideoBtn2Fail(int position) {
        newEvent("photo_video_btn2_f")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logPhotoVideoBtn2Close(int position) {
        newEvent("photo_video_btn2_c")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logCalorieVideoBtn1Fail(int position) {
        newEvent("calorie_video_btn1_f")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logCalorieVideoBtn1Close(int position) {
        newEvent("calorie_video_btn1_c")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logCalorieVideoBtn2Fail(int position) {
        newEvent("calorie_video_btn2_f")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logCalorieVideoBtn2Close(int position) {
        newEvent("calorie_video_btn2_c")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logOcrVideoBtn1Fail(int position) {
        newEvent("ocr_video_btn1_f")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logOcrVideoBtn1Close(int position) {
        newEvent("ocr_video_btn1_c")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logOcrVideoBtn2Fail(int position) {
        newEvent("ocr_video_btn2_f")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logOcrVideoBtn2Close(int position) {
        newEvent("ocr_video_btn2_c")
                .putInt("eb_key1", position)
                .send();
    }

    public static void logPhotoDialogueFail() {
        newEvent("photo_dialogue_f").send();
    }

    public static void logPhotoDialogueClose() {
        newEvent("photo_dialogue_c").send();
    }

    public static void logPhotoResultShow() {
        newEvent("photo_result_show").send();
    }

    public static void logScienKeyTouch(String key1) {
        newEvent("scien_key_touch")
                .putString("eb_key1", key1)
                .send();
    }

    /**
     * key2 is a boxed Boolean and toString is called on it, so a direct call with null throws
     * NullPointerException; the text sent is "true" or "false".
     */
    public static void logMenuSwitchClick(String key1, Boolean key2) {
        newEvent("menu_switch_click")
                .putString("eb_key1", key1)
                .putString("eb_key2", key2.toString())
                .send();
    }

    public static void logSubSuccess() {
        newEvent("sub_suc").send();
    }

    public static void logSubFail() {
        newEvent("sub_fail").send();
    }

    public static void logSysDialogFail() {
        newEvent("sys_dialog_f").send();
    }

    public static void logSysDialogCancel(String method) {
        newEvent("sys_dialog_cancel")
                .putString("eb_key1", method)
                .send();
    }

    public static void logSysDialogSure(String method) {
        newEvent("sys_dialog_sure")
                .putString("eb_key1", method)
                .send();
    }

    public static void logClientDialogFail() {
        newEvent("client_dialog_f").send();
    }

    public static void logClientDialogCancel() {
        newEvent("client_dialog_cancel").send();
    }

    public static void logClientDialogSure() {
        newEvent("client_dialog_sure").send();
    }

    public static void logEnableCameraClose() {
        newEvent("enable_camera_c").send();
    }

    public static void logCameraPermissionSuccess() {
        newEvent("camera_permission_success").send();
    }

    public static void logConShow(String status, String pageType) {
        newEvent("con_show")
                .putString("eb_key1", status)
                .putString("eb_key2", pageType)
                .send();
    }

    public static void logUnitChange(String type) {
        newEvent("unit_change")
                .putString("eb_key1", type)
                .send();
    }

    public static void logInputTouch(String key1) {
        newEvent("input_touch")
                .putString("eb_key1", key1)
                .send();
    }

    public static void logCalcHotkey() {
        newEvent("calc_hotkey").send();
    }

    public static void logSearchAll() {
        newEvent("search_all").send();
    }

    public static void logUnitSelect(String key1, String key2) {
        newEvent("unit_select")
                .putString("eb_key1", key1)
                .putString("eb_key2", key2)
                .send();
    }

    public static void logExchangeIcon() {
        newEvent("exchange_icon").send();
    }

    public static void logShareIcon() {
        newEvent("share_icon").send();
    }

    public static void logCopyIcon() {
        newEvent("copy_icon").send();
    }

    public static void logConUse(String status) {
        newEvent("con_use")
                .putString("eb_key1", status)
                .send();
    }

    public static void logOGuideShow(String pageType) {
        newEvent("o_guide_show")
                .putString("eb_key1", pageType)
                .send();
    }

    public static void logOGuideClose(String useStatus) {
        newEvent("o_guide_close")
                .putString("eb_key1", useStatus)
                .send();
    }

    /**
     * The int type is sent as text (for example, 2 becomes "2"), unlike calorie_take, which sends
     * its type with putInt.
     */
    public static void logOcrTake(int type) {
        newEvent("ocr_take")
                .putString("eb_key1", String.valueOf(type))
                .send();
    }

    public static void logOcrApi(int result) {
        newEvent("ocr_api")
                .putInt("eb_key1", result)
                .send();
    }

    public static void logOcrApiResult(String result, String msg) {
        newEvent("ocr_api_result")
                .putString("eb_key1", result)
                .putString("eb_key2", msg)
                .send();
    }

    public static void logOcrTakeRetry() {
        newEvent("ocr_take_retry").send();
    }

    public static void logOcrResultShow() {
        newEvent("ocr_result_show").send();
    }

    public static void logOcrResultBack() {
        newEvent("ocr_result_back").send();
    }

    public static void logOcrCopy(String status) {
        newEvent("ocr_copy")
                .putString("eb_key1", status)
                .send();
    }

    public static void logOcrShare(String status) {
        newEvent("ocr_share")
                .putString("eb_key1", status)
                .send();
    }

    public static void logOcrVoice(String status) {
        newEvent("ocr_voice")
                .putString("eb_key1", status)
                .send();
    }

    public static void logCLanClick() {
        newEvent("c_lan_click").send();
    }

    public static void logCLanChange(String key1) {
        newEvent("c_lan_change")
                .putString("eb_key1", key1)
                .send();
    }

    public static void logCClick(String key1) {
        newEvent("c_click")
                .putString("eb_key1", key1)
                .send();
    }

    public static void logSClick(String key1) {
        newEvent("s_click")
                .putString("eb_key1", key1)
                .send();
    }

    /**
     * Each web method carries one string in eb_key1; trackWebBack sends web_close,
     * trackBack(String) sends web_b, trackForward sends web_f and trackReload sends web_refresh.
     */
    public static void logWebClose(String key1) {
        newEvent("web_close")
                .putString("eb_key1", key1)
                .send();
    }

    public static void logWebRefresh(String key1) {
        newEvent("web_refresh")
                .putString("eb_key1", key1)
                .send();
    }

    public static void logWebForward(String key1) {
        newEvent("web_f")
                .putString("eb_key1", key1)
                .send();
    }

    public static void logWebBack(String key1) {
        newEvent("web_b")
                .putString("eb_key1", key1)
                .send();
    }

    // The OCR result and web screens' events, under the names they call them.
    public static void trackOcrResultOpen() {
        logOcrResultShow();
    }

    public static void trackOcrResultBack() {
        logOcrResultBack();
    }

    /**
     * Pause is recorded as c_lan_click, the same event logCLanClick sends.
     */
    public static void trackPause() {
        logCLanClick();
    }

    public static void trackLanguageSelect(String language) {
        logCLanChange(language);
    }

    /**
     * The url is passed as eb_key1 of c_click; trackSearch does the same for s_click.
     */
    public static void trackTranslate(String url) {
        logCClick(url);
    }

    public static void trackSearch(String url) {
        logSClick(url);
    }

    public static void trackSpeak(String status) {
        logOcrVoice(status);
    }

    public static void trackCopy(String status) {
        logOcrCopy(status);
    }

    public static void trackShare(String status) {
        logOcrShare(status);
    }

    public static void trackWebBack(String webType) {
        logWebClose(webType);
    }

    public static void trackBack(String webType) {
        logWebBack(webType);
    }

    public static void trackForward(String webType) {
        logWebForward(webType);
    }

    public static void trackReload(String webType) {
        logWebRefresh(webType);
    }

    /**
     * noOpReset, noOpFlush and noOpTake have empty bodies, so calling them in any order or any
     * number of times has no effect.
     */
    public static void noOpReset() {

    }

    public static void noOpFlush() {
    }

    public static void noOpTake() {

    }


    /**
     * The Throwable is accepted and dropped; nothing is logged or rethrown.
     */
    public static void ignoreError(Throwable additional) {
    }

    /**
     * Sends scien_key_open on every call, since no toggle state is passed in.
     */
    public static void trackToggle() {
        logScienKeyOpen();
    }

    public static void trackEvent(String eventName) {
        logEvent(eventName);
    }

    public static void track(String from, String to) {
        logCalculatorTimes(from, to);
    }

    public static void trackCopy(String key1, String key2) {
        logCopy(key1, key2);
    }

    public static void trackSkinLoad(String fileName, String name, boolean success) {
        logThemeSelect(fileName, name, success);
    }

    /**
     * logFoodIdentify and logThingIdentify pass names and count unchanged to the calorie_food and
     * calorie_things events.
     */
    public static void logFoodIdentify(String names, int count) {
        logCalorieFood(names, count);
    }

    public static void logThingIdentify(String names, int count) {
        logCalorieThings(names, count);
    }

    public static void logIdentified(String type, int count) {
        logCalorieResultShow(type, count);
    }

    public static void logResultBack() {
        logCalorieResultBack();
    }

    /**
     * logBmi and logUnit are aliases for the BMI result and BMI unit events.
     */
    public static void logBmi(float bmi) {
        logBmiResult(bmi);
    }

    public static void logUnit(String unit) {
        logBmiUnit(unit);
    }

    // The floating bubble's and calculator's events, under the names the floating package calls.
    public static void trackBubbleShow() {
        // Bubble shown and icon click send float_ic_show and float_ic_click, each without fields.
        logFloatIconShow();
    }

    public static void trackIconClick() {
        logFloatIconClick();
    }

    /**
     * This no-argument overload sends float_ca_show; logShow(int, String) is the one that sends
     * p_guide_show.
     */
    public static void logShow() {
        logFloatCaShow();
    }

    /**
     * The result is passed as the to argument, so eb_key2 of calculator_times holds the result
     * here.
     */
    public static void logResult(String from, String result) {
        logCalculatorTimes(from, result);
    }

    /** Adding and hiding the bubble, and the calculator's shown-done and hide, have no event of their own. */
    public static void trackBubbleAdded() {
    }

    public static void trackBubbleHidden() {
    }

    public static void logShowDone() {
    }

    public static void logHide() {
    }
}
