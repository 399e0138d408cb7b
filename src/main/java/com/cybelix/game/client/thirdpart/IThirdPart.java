package com.cybelix.game.client.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.Hashtable;

/**
 * 第三方模块统一接口
 */
public interface IThirdPart {

	/**
	 * 初始化接口
	 * @param {@Activity} 继承自Activity的Java对象
	 */
    boolean init(Activity obj);

	/**
	 * 初始化接口
	 * @param {@Application} 继承自Application的Java对象
	 */
	boolean init(Application obj);

	/**
     * 当前模块的ID,在子模块的类中写死
     */
    int getID();
    
    /**
     * 本方法建议在其他接口调用前，先调用。
     * @param cpInfo 开发者信息
     */
    void configDeveloperInfo(Hashtable<String, String> cpInfo);
    
    /**
     * String overload of the developer info setter. Like the Hashtable form, it should be called
     * before the other methods.
     */
    void configDeveloperInfo(String cpInfo);
    
    /**
     * 回收
     */
    boolean uninit();
    
    /**
     * 暂停
     */
    void onPause();
    
    /**
     * 恢复
     */
    void onResume();
    
  /**
   * 本方法 把对应的Activity状态，传递给 对应的第三方
   * @param {int} requestCode
   * @param {int} resultCode
   * @param {Intent} data
   */
    boolean onPayActivityResult(int requestCode, int resultCode, Intent data);
    
}
