/*
 * Shows a selectable list of recharge options built from the rate strings in the startup product
 * info. onCreate stores the payment info, callback and pay id, checks the network and turns each
 * rate string into a PayProduct item. runPayment does nothing and returns null. handleResult
 * ignores its argument, builds the layout, fills the list view with one text row per item and
 * shows it in a PayDialog with item-click and key listeners. Static getters expose a given
 * instance's fields to other classes.
 */
package com.norvavel.pkgamepayment.components;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavel.payment.ui.ItemListAdapter;
import com.norvavel.payment.ui.PayCallbackBase;
import com.norvavel.payment.ui.PayDialog;
import com.norvavel.payment.ui.PayProduct;
import com.norvavel.payment.ui.PayResult;
import com.norvavel.payment.ui.Logger;
import com.norvavel.payment.ui.NetworkUtil;
import com.norvavel.payment.ui.SelectItemClickListener;
import com.norvavel.payment.ui.SelectKeyListener;
import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.TompayException;
import com.norvavel.pkgamepayment.components.ly.TomPayAlipay_SelectUILayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TomPayAlipay_SelectUI extends PayCallbackBase {

	/**
	 * Replaced by every getInstance call, so it refers to the latest object only.
	 */
	private static TomPayAlipay_SelectUI instance;
	private TomPaymentInfo paymentInfo;
	private PayCallback callback;
	private String payId;
	private LinearLayout listContainer;
	private LinearLayout topContainer;
	/**
	 * Stays null until onCreate; buildItemViews treats null as no rows.
	 */
	private List items = null;
	private ListView listView;
	private PayDialog payDialog;
	private TomPayAlipay_SelectUILayout layout;

	private TomPayAlipay_SelectUI(Activity activity) {
		super(activity);
	}

	public static synchronized TomPayAlipay_SelectUI getInstance(
			Activity activity) {
		instance = new TomPayAlipay_SelectUI(activity);
		return instance;

	}

	/**
	 * One item per rate entry; the startup product info must be non-null here.
	 */
	private List loadItems() throws TompayException {
		List items = new ArrayList();
		for (int i = 0; i < TomPaymentStartup.productInfo.alipayRates.size(); i++) {

			new PayProduct(this);
			items.add(createItem(i));

		}
		return items;
	}

	private PayProduct createItem(int i) {
		PayProduct item = new PayProduct(this);
		// Splits on ':' and uses field 1 as money and field 2 as product number, ignoring field 0.
		// Example: "a:600:60" gives money "600" and product number "60". A string with fewer
		// fields leaves those values unset.
		String tmpStr = (String) TomPaymentStartup.productInfo.alipayRates.get(i);
		String[] tmpstr = tmpStr.split(":");
		for (int j = 0; j < tmpstr.length; j++) {
			if (j == 1) {
				item.money = tmpstr[j];
			}
			if (j == 2) {
				item.productNum = tmpstr[j];
			}
		}
		return item;
	}

	/**
	 * Builds one horizontal row holding a single bold, one-line text per item, in list order.
	 */
	private List buildItemViews(List items) {
		List views = new Vector();
		if (items != null) {

			for (Iterator iter = items.iterator(); iter.hasNext();) {

				PayProduct item = (PayProduct) iter.next();

				LinearLayout container = new LinearLayout(activity);
				container.setLayoutParams(new AbsListView.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				container.setOrientation(LinearLayout.HORIZONTAL);
				container.setGravity(Gravity.CENTER_VERTICAL);

				TextView textView = new TextView(activity);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.setMargins(20, 20, 20, 20);

				textView.setSingleLine();
				textView.setTextSize(19);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setTextColor(0xFF333333);
				textView.getPaint().setFakeBoldText(true);
				String text = "";
				// Example: "600" shows 600/100 = 6; "50" shows 50%100 = 50. Non-numeric money
				// throws NumberFormatException.
				if (Integer.parseInt(item.money) >= 100) {
					text = "充值" + Integer.parseInt(item.money) / 100 + "元获得"
							+ item.productNum
							+ TomPaymentStartup.productInfo.pkProductInfo;
				} else {
					text = "充值" + Integer.parseInt(item.money) % 100 + "元获得"
							+ item.productNum
							+ TomPaymentStartup.productInfo.pkProductInfo;
				}
				textView.setText(text);

				textView.setLayoutParams(lp);

				container.addView(textView);

				// Tags the row with its item so that the PayProduct can be recovered from the
				// clicked view.
				container.setTag(item);

				views.add(container);
			}
		}
		return views;
	}

	public static List getItems(TomPayAlipay_SelectUI instance) {
		return instance.items;
	}

	public static TomPaymentInfo getPaymentInfo(TomPayAlipay_SelectUI instance) {
		return instance.paymentInfo;
	}

	@Override
	public boolean onCreate(Object... params) {
		this.paymentInfo = (TomPaymentInfo) params[0];
		this.callback = (PayCallback) params[1];
		this.payId = (String) params[2];

		if (NetworkUtil.getNetworkType(activity) == 0) {
			PayResult.showToast(activity, "当前网络连接异常，请稍后再试。");
			paymentInfo.getPosition();
			paymentInfo.getRendaBexInfo();
			callback.onError(2);
			return false;
		}

		// If loadItems throws, this empty list remains and the dialog shows no rows.
		items = new ArrayList();
		try {
			items = loadItems();
			for (int i = 0; i < items.size(); i++) {
				Logger.debug("+++", (((PayProduct) items.get(i)).money) + ":"
						+ ((PayProduct) items.get(i)).productNum);
			}
		} catch (TompayException e) {
			PayResult.showToast(activity, "服务器配置alixpay比率不能小于3");
			e.printStackTrace();

		}
		super.onCreate();
		return true;
	}

	@Override
	public final Object runPayment() {
		return null;
	}

	@Override
	public final boolean handleResult(Object income) {
		// The views are looked up by integer tags that the layout must assign; if a container tag
		// is missing, the next lookup throws NullPointerException.
		layout = new TomPayAlipay_SelectUILayout(activity);

		topContainer = (LinearLayout) layout.findViewWithTag(1509949441);
		listContainer = (LinearLayout) layout.findViewWithTag(1509949442);

		layout.findViewWithTag(1509949443);

		topContainer.findViewWithTag(1509949464);

		listView = (ListView) listContainer.findViewWithTag(1509949473);

		listView.setAdapter(new ItemListAdapter(this, buildItemViews(items)));
		listView.setOnItemClickListener(new SelectItemClickListener(this));
		payDialog = PayDialog.create(activity, layout);
		payDialog.show();
		// The key listener is attached only after the dialog is shown.
		payDialog.setOnKeyListener(new SelectKeyListener(this));

		return true;
	}

	public static PayDialog getPayDialog(TomPayAlipay_SelectUI instance) {
		return instance.payDialog;
	}

	public static PayCallback getCallback(TomPayAlipay_SelectUI instance) {
		return instance.callback;
	}

	public static String getPayId(TomPayAlipay_SelectUI instance) {
		return instance.payId;
	}
}
