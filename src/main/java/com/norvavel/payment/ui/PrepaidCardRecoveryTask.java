/*
 * Logs a statistics request and then rechecks each locally stored prepaid-card order. Orders with
 * both an order id and a serial number are queried by serial number. A confirmed status reports
 * through the callback and the order is removed, and other answered statuses only remove the
 * order. A return code that matches neither branch leaves the order stored for a later run.
 */
package com.norvavel.payment.ui;

import com.norvavel.payment.abc.PaymentClient;

import android.os.Build;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.TomPayPrepaidCardUI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

public final class PrepaidCardRecoveryTask implements Runnable {

	@Override
	public final void run() {
		String paytmpid=null;
		
		// When the payment info has no pay id, the id falls back to TomPaymentStartup.payId after
		// the asset properties are loaded. A load failure is only printed, and the fallback is
		// still read.
		if(TomPayPrepaidCardUI.getPaymentInfo(ui).getPayId()==null)
		{
			Properties properties = new Properties();  
			try
			{
				TomPaymentStartup.loadAssetProperties(this.ui.activity, properties);
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			paytmpid = TomPaymentStartup.payId;
		}
		else
		{
			paytmpid = TomPayPrepaidCardUI.getPaymentInfo(ui).getPayId();
		}
		
		TomPayPrepaidCardUI.getPaymentRequest(ui);
		
		Logger.info("TomPayPrepaidCardUI", "开启统计"+PaymentClient.logRequest("1", TomPayPrepaidCardUI.getPaymentInfo(ui).getUserId(), paytmpid, Build.MODEL.toLowerCase().toString()));
		
		
		//查询未充值成功的订单
		OrderStore.open(ui.activity);
		Logger.debug("DBtest", "SDK开启..打开数据库");
		ArrayList<OrderRecord> orderRecordList = new ArrayList<OrderRecord>(); 
		orderRecordList=OrderStore.getOrders();
		for(int count=0;count < orderRecordList.size();count++)
		{
			OrderRecord orderRecord=new OrderRecord();
			orderRecord=orderRecordList.get(count);
			Logger.debug("DBtest", "dbhelper OrderId:"+count+orderRecord.orderId);
			Logger.debug("DBtest", "dbhelper SerialNo:"+count+orderRecord.serialNo);
			Logger.debug("DBtest", "dbhelper id:"+orderRecord.id);
			Logger.debug("DBtest", "dbhelper payid:"+orderRecord.payId);
			Logger.debug("DBtest", "dbhelper inputInfo:"+orderRecord.inputInfo);
			// Records with an empty order id or serial number are not queried and stay stored.
			if(!"".equals(orderRecord.orderId)&&!"".equals(orderRecord.serialNo))
			{
				Logger.debug("DBtest", "开始查询订单号");
				OrderQueryRequest req = new OrderQueryRequest(orderRecord.serialNo,"1.0");
				String orderQueryResult = TomPayPrepaidCardUI.getPaymentRequest(ui).rechargeCheck(req);
				
				String reCode = TomPayPrepaidCardUI.parseReturnCode(ui,orderQueryResult);
				// On return code "00000" the order status decides the outcome. Status "1" calls
				// the callback's onCancel and then removes the record; any other status only
				// removes it.
				if("00000".equals(reCode))
				{		
					String orderStatus = TomPayPrepaidCardUI.parseOrderStatus(ui,orderQueryResult);
					if( orderStatus.equals("1"))
					{
						PayCallback callback = TomPayPrepaidCardUI.getCallback(ui);
						Integer.parseInt(orderRecord.payId);
						callback.onCancel();
						OrderStore.removeOrder(orderRecord.orderId);
						Logger.debug("DBtest", "本充值卡充值成功删除订单号");
					}
					else
					{
						OrderStore.removeOrder(orderRecord.orderId);
						Logger.debug("DBtest", "本充值卡充值失败删除订单号");
					}
				}
				// Return code "00202" also removes the record; any other code keeps it.
				if("00202".equals(reCode))
				{
					OrderStore.removeOrder(orderRecord.orderId);
					Logger.debug("DBtest", "本充值卡充值失败删除订单号");
				}
				
			}

		}
	
	}

	private TomPayPrepaidCardUI ui;
	
	public PrepaidCardRecoveryTask(TomPayPrepaidCardUI ui){
		this.ui = ui;
	}
	
}
