/*
 * Passes Ethernet queries and updates over AIDL to a separate service that is found by an intent
 * action. The single instance is created eagerly and binds during construction. Each public method
 * calls the binder when connected and otherwise asks to bind again. The open and static-IP flags
 * are cached, so callers get the last known value when the service is absent or a remote call
 * fails. An info update made while unbound is held and replayed once the connection callback
 * fires.
 */
package com.cyratra.system.ethernet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.system.CoreApplication;
import com.cyratra.system.IRemoteEthernetService;
import com.cyratra.system.ethernet.Interface.IRemoteEthernet;

import java.util.List;

public class RemoteEthernetManager implements IRemoteEthernet {
    private static final String TAG = RemoteEthernetManager.class.getName();
    /**
     * This action is used only to look up the service; binding needs an explicit intent built from
     * it.
     */
    private static final String mAction = "com.cyratra.Ethernet_Service";                // 以太网服务Action

    /**
     * Created when the class loads, so the constructor's bind request runs on first use of the
     * class, with the context CoreApplication returns at that moment.
     */
    private static RemoteEthernetManager remoteEthernetManager = new RemoteEthernetManager();  // 远程以太网管理类单例化(Instance)
    private IRemoteEthernetService remoteEthernetService = null;                             // 远程以太网AIDL服务接口
    private Context mContext = null;
    private boolean isOpen = false;                          // 以太网是否打开
    private boolean isUserStaticIp = false;
    /**
     * Holds an info update that has not yet reached the service. Only the latest update is kept,
     * and it is cleared once a send succeeds.
     */
    private String updateRemoteData = null;                  // 最后一次修改的数据

    private RemoteEthernetManager() {
        mContext = CoreApplication.getInstance();
        bindServer();
    }

    public static RemoteEthernetManager getInstance() {
        return remoteEthernetManager;
    }

    /**
     * Failures such as an unresolved service are only printed, which leaves the manager unbound
     * until a later method call retries.
     */
    private void bindServer() {
        try {
            Intent action = new Intent();
            action.setAction(mAction);
            Intent intent = new Intent(createExplicitFromImplicitIntent(mContext, action));
            mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据隐士意图获取相应程序组件的显示意图
     *
     * @param context 应用程序上下文对象
     * @param implicitIntent 隐士意图
     * @return 显示意图
     */
    public Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentServices(implicitIntent, 0);
        // Zero matches and several matches both yield null, because no single component can be
        // chosen.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(TAG, "以太网服务连接成功");
            remoteEthernetService = IRemoteEthernetService.Stub.asInterface(service);
            // Refreshes both cached flags right after connecting, then replays any update made
            // while unbound.
            isOpen();
            isUserStaticIp();
            if (updateRemoteData != null) {
                updateEthernetInfo(updateRemoteData);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.d(TAG, "以太网服务连接断开");
            // Clearing the binder makes the next method call request a new bind instead of calling
            // a dead service.
            remoteEthernetService = null;
        }
    };

    /**
     * 以太网是否打开
     *
     * @return true 打开  false 关闭
     */
    @Override
    public boolean isOpen() {
        if (remoteEthernetService != null) {
            try {
                isOpen = remoteEthernetService.isOpen();
                return isOpen;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer();
        }
        // Falls back to the cached flag, which stays false until the service has answered once.
        return isOpen;
    }

    /**
     * 获取以太网是否是静态IP
     *
     * @return true 是静态IP  false 不是静态IP
     */
    @Override
    public boolean isUserStaticIp() {
        if (remoteEthernetService != null) {
            try {
                isUserStaticIp = remoteEthernetService.isUserStaticIp();
                return isUserStaticIp;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer();
        }
        // Uses the same fallback as isOpen: the last answer from the service, initially false.
        return isUserStaticIp;
    }

    /**
     * 更新以太网信息
     *
     * @param data 以太网数据
     */
    @Override
    public void updateEthernetInfo(String data) {
        // Stored before trying, so a failed or deferred send is retried on the next connection.
        // For example, two calls made while unbound leave only the second to be replayed.
        updateRemoteData = data;
        if (remoteEthernetService != null) {
            try {
                Log.d(TAG, "更新以太网数据：" + data);
                remoteEthernetService.updateEthernetInfo(data);
                updateRemoteData = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer();
        }
    }

    /**
     * 更行以太网状态
     *
     * @param enabled true 以太网打开 false 以太网关闭
     */
    @Override
    public void updateEthernetState(boolean enabled) {
        // Unlike info updates, a state change made while unbound is not kept; it only triggers a
        // bind.
        if (remoteEthernetService != null) {
            try {
                remoteEthernetService.updateEthernetState(enabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer();
        }
    }
}
