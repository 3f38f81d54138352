package com.aa.bb;

import android.os.AsyncTask;

 class ConnectTask extends AsyncTask
{
	final AppConnect	 appConnect;

	ConnectTask(AppConnect appconnect)
	{
		super();
		appConnect = appconnect;
	}

	/**
	 * Runs on the worker thread through doInBackground. An empty or missing reply falls back to
	 * the cached "AttrConfig" string and returns false. Any other reply goes to
	 * handleConnectResult.
	 */
	protected Boolean fetchConfig(Void avoid[])
	{
		boolean flag = false;
		String s = AppConnect.connectParams;
		// The extra parameters and their "&" separator are appended only when extraParams is
		// non-empty.
		if(!appConnect.extraParams.equals(""))
			s = s + "&" + appConnect.extraParams;
		String sztemp = ServerConfig.getServerHost() + ServerConfig.getConnectPath();
		AppConnect.connectResult = AppConnect.netHelper.request(sztemp, s);
		
		SDKUtils sdkutils = new SDKUtils(appConnect.context);
		// Switches server only when the device is online, so failing while offline keeps the
		// current host.
		if(sdkutils.isConnect())
		{
			// network is up but the server did not answer with success
			if(AppConnect.connectResult == null || !AppConnect.connectResult.contains("Success"))
				ServerConfig.switchServer();		
		}
		
		if(TextUtil.isEmpty(AppConnect.connectResult))
			try
			{
				// fall back to the cached config
				String sztemp1 = AppConnect.preferences.getString("AttrConfig", "");
				if(!TextUtil.isEmpty(sztemp1))
					appConnect.applyConfig(sztemp1);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		else	
			flag = appConnect.handleConnectResult(AppConnect.connectResult);
		return Boolean.valueOf(flag);
	}

	/**
	 * Runs on the UI thread via onPostExecute. It reports the shared static state, not the flag.
	 */
	protected void applyResult(Boolean  flag)
	{
		appConnect.notifyConnectResult(appConnect.connectState, AppConnect.connectMessage, appConnect.pendingData, AppConnect.userId, AppConnect.channel, AppConnect.adConfig, AppConnect.offerConfig);
	}

	@Override
	protected Object doInBackground(Object[] paramArrayOfParams)
	{
		return this.fetchConfig((Void[])paramArrayOfParams);
	}

	@Override
	protected void onPostExecute(Object paramObject)
	{
		this.applyResult((Boolean)paramObject);
	}
}
