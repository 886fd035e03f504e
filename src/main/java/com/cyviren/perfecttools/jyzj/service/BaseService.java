/*
 * Base service whose onBind returns null, so binding to it yields no interface and clients start
 * it with startService.
 */
package com.cyviren.perfecttools.jyzj.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service基类, 只以startService方式使用
 *
 */
public class BaseService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
