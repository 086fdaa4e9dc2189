package com.garvarel.qo.bighead.utils;

import android.content.Context;

import com.garvarel.qo.bighead.config.BHConstant;

public class BHSPUtils {

    /**
     * 保存于 sp
     *
     * @param context
     * @param data    需要保存的内容
     */
    public static void saveBHBean(Context context, String data) {
        // apply() writes to disk in the background. A getBHBean call right after still sees the
        // new value.
        context.getSharedPreferences("custom_bh_sp_data", Context.MODE_PRIVATE).edit().putString(BHConstant.SPDATA, data).apply();
    }

    /**
     * 获取 sp 数据
     *
     * @param context
     * @param defInit
     */
    public static String getBHBean(Context context, String defInit) {
        // Returns defInit when nothing has been saved yet.
        return context.getSharedPreferences("custom_bh_sp_data", Context.MODE_PRIVATE).getString(BHConstant.SPDATA, defInit);
    }

}
