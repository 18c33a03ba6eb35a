/*
 * Launcher activity that creates the shared Bootstrap and then asks for VPN permission. A null
 * from VpnService.prepare means permission is already held, so onCreate passes RESULT_OK to
 * onActivityResult itself; only RESULT_OK starts UDPService, and a refusal starts nothing.
 */
package com.belnono.tunnel.activities;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import app.base.BaseActivity;
import app.prefs.Bootstrap;

import com.belnono.tunnel.service.UDPService;

public class OpenVPNClient extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bootstrap.instance = new Bootstrap(this);
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            startActivityForResult(intent, 0);
        } else {
            onActivityResult(0, RESULT_OK, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            startService(new Intent(this, UDPService.class));
        }
    }
}
