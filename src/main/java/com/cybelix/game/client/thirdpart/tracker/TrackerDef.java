/*
 * String and integer constants that match the four arguments of ITracker.trackEvent. Categories
 * group events, actions name a step inside a category, labels narrow an action down, and the int
 * values give an outcome. There are separate groups for payment, advertising, update management
 * and dpay.
 */
package com.cybelix.game.client.thirdpart.tracker;

/**
 * 记录统计信息
 */
public class TrackerDef {

	public static final String SEPARATOR = ":";
	
	/**
	 * Payment category; the four payment actions below cover SDK init, login, fetching an order id
	 * and the final result.
	 */
	public static final String CATEGORY_PAYMENT = "payment";
	public static final String ACTION_PAYMENT_INIT = "payment_init";
	public static final String ACTION_PAYMENT_LOGIN = "payment_login";
	public static final String ACTION_PAYMENT_GETORDERID = "payment_get_orderid";
	public static final String ACTION_PAYMENT_RESULT = "payment_result";
	
	/**
	 * Update-management category, used with the update and install-prompt actions further down.
	 */
	public static final String CATEGORY_UPDATE_MANAGEMENT = "update_management";
	
	/**
	 * Advertising category, with actions for init, sending a request, receiving its result, and
	 * showing or hiding an ad.
	 */
	public static final String CATEGORY_ADS = "ads";
	public static final String ACTION_ADS_INIT = "ads_init";
	public static final String ACTION_ADS_RECEIVE_RESULT = "ads_receive_result";
	public static final String ACTION_ADS_SHOW = "ads_show";
	public static final String ACTION_ADS_SEND_REQUEST = "ads_send_request";
	public static final String ACTION_ADS_HIDE = "ads_hide";
	
	//value
	public static final int VALUE_SUCCESS = 1000;
	/**
	 * The failure and cancellation codes follow the success code in sequence (1000, 1001, 1002),
	 * so each outcome has its own distinct value.
	 */
	public static final int VALUE_FAILED = 1001;
	public static final int VALUE_CANCELLED = 1002;
	
	public static final String ACTION_UPDATE_APPTYPE = "update_apptype";//游戏
	public static final String LABEL_UPDATE_APPTYPE_GAME = "update_apptype_game";
	
	/**
	 * Update-mode action; it takes one of three labels: forced, manual or automatic.
	 */
	public static final String ACTION_UPDATE_TYPE = "update_type";//更新方式
	public static final String LABEL_UPDATE_TYPE_FORCE = "update_type_force";
	public static final String LABEL_UPDATE_TYPE_MANUAL = "update_manual";//手动更新
	public static final String LABEL_UPDATE_TYPE_AUTO = "update_auto";//静默升级
	
	public static final String ACTION_UPDATE_INCREASE = "update_increase";//增量补丁
	
	public static final String ACTION_UPDATE_CLICK = "update_click";//更新点击
	/**
	 * Label recorded when the user clicks download.
	 */
	public static final String LABEL_UPDATE_CLICK_DOWNLOAD = "update_management";//点击下载
	
	/**
	 * Install-prompt action; LABEL_INSTALL and LABEL_CANCEL are its two possible choices.
	 */
	public static final String ACTION_INSTALL_PROMOT = "update_install_promot";//安装提示
	public static final String LABEL_INSTALL = "install";//安装按钮
	public static final String LABEL_CANCEL = "cancel";//取消安装
	
	public static final String ACTION_UPDATE_COMPLETED = "update_completed";//升级完成
	public static final String LABEL_DOWNLOAD = "download";//下载apk
	
	/**
	 * Performance action; its labels mark a timely update, a successful incremental update, and
	 * the before and after points of the Java hotfix and native update steps.
	 */
	public static final String ACTION_UPDATE_PERFORMANCE = "update_performance";//性能
	public static final String LABEL_UPDATE_PERFORMANCE_INTIME = "update_intime";//及时更新
	public static final String LABEL_UPDATE_PERFORMANCE_INCREASESUCCESS = "update_increasesuccess";//增量更新成功
	
	public static final String LABEL_UPDATE_PERFORMANCE_JAVA_BEFORE = "update_apply_java_before";//热修复执行前
	public static final String LABEL_UPDATE_PERFORMANCE_JAVA_END = "update_apply_java_end";//热修复执行后
	
	public static final String LABEL_UPDATE_PERFORMANCE_NATIVE_BEFORE = "update_apply_native_before";//更新启动前（native）
	public static final String LABEL_UPDATE_PERFORMANCE_NATIVE_END ="update_apply_native_end";//更新启动后（native）
	
	/**
	 * Action for a click inside the time-limited forced update.
	 */
	public static final String ACTION_UPDATE_FORCE = "update_force_action";//强制更新限时点击

	//dpay
	public static String KEY_DPAY_TRACK = "dpay_track";
	/**
	 * Unlike every other constant here, the dpay strings are not final, so they can be reassigned
	 * at runtime.
	 */
	public static String CATEGORY_DPAY_TRACK = "Dpay_track";
	public static String ACTION_DPAY_PROVIDER = "Dpay_provider";
	public static String LABEL_DPAY_RESULT = "result";
}
