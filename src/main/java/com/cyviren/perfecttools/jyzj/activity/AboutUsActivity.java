/*
 * Shows the about screen titled 关于我们 and fills the version label with the versionName of this
 * app's installed package.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;

public class AboutUsActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        initTopLayout(true, "关于我们", false, true);
        TextView version = (TextView) findViewById(R.id.f_a_au_version);
        try {
            // Flags 0 request no extra package details. If the package lookup fails, the error is
            // only printed and the label keeps its layout text.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            version.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

}
