/*
 * Starts an Alipay payment on its own thread and judges the returned result string. isPaySuccess
 * splits the result on ";" and looks for the resultStatus field.
 */
package com.zalvavan.juhaojiancai.base.pay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

public class AlipayHelper {
    public static void pay(Activity activity,Handler handler,String params){
        AlipayThread thread = new AlipayThread(activity,params,handler);
        thread.start();
    }
    public static boolean isPaySuccess(String result){
        boolean success = false;
        if (!TextUtils.isEmpty(result)){
            String[] split = result.split(";");
            String status = "";
            for (int i=0;i<split.length;i++){
                // The text after "=" loses its first and last characters, so resultStatus={9000}
                // yields 9000. Only 9000 counts as success; a missing field leaves status empty
                // and gives false.
                if (split[i].startsWith("resultStatus=")){
                    status = split[i].split("=")[1];
                    status = status.substring(1,status.length()-1);
                    break;
                }
            }
            success = status.equals("9000");
        }
        return success;
    }
}
