/*
 * Receives the payment result from the WeChat SDK and, for success, failure or cancel, shows a
 * toast and closes; the page also offers one button to the shopping order list and one to the home
 * screen. onCreate and onNewIntent both pass the current intent to the SDK, which calls back onReq
 * or onResp on this activity.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.goods.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * describe 微信支付回调类
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
	private TextView tvViewOrder;
	private TextView tvBackHome;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		
    	// The SDK handle must exist before handleIntent below and before onNewIntent, which reuses
    	// it; the intent is dispatched to this class's onReq and onResp.
    	api = WXAPIFactory.createWXAPI(this, ConstUtils.WECHATID);
        api.handleIntent(getIntent(), this);
        tvViewOrder = findViewById(R.id.tv_view_order);
		tvBackHome = findViewById(R.id.tv_back_home);

        tvViewOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The order list screen is opened with its title in the indentName entry;
				// finishing afterwards keeps this result page off the back stack.
				Bundle bundle = new Bundle();
				bundle.putString("indentName","购物订单");
				NikoyoRouter.getInstance().jump("/shopping/indentActivity",bundle);
				finish();
			}
		});

        tvBackHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				NikoyoRouter.getInstance().jump("/home/main");
				finish();
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes a later getIntent return this result rather than the
		// one the activity was created with.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are handled; any other response type is just logged.
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			AlertDialog dialog = builder.show();
			// Success, failure and user cancel each close the dialog and
			// the activity after its toast; any other code leaves them open.
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
				Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				finish();
					break;
				case BaseResp.ErrCode.ERR_COMM:
					Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
					dialog.dismiss();
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					Toast.makeText(this,"支付取消",Toast.LENGTH_SHORT).show();
					dialog.dismiss();
					finish();
					break;
			}


		}
	}
}
