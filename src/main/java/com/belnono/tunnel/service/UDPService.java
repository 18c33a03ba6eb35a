package com.belnono.tunnel.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import com.belnono.lovermaxvip.R;
import com.belnono.tunnel.activities.OpenVPNClient;

import app.prefs.SettingsManager;
import app.prefs.TrafficHistory;
import app.prefs.TrafficStats;

import app.status.VpnState;
import app.status.VpnStatus;

import app.traffic.TrafficReader;

import app.util.StringDecoder;

import app.vpn.UdpCallbackAdapter;
import app.vpn.UdpListenerAdapter;

import net.tunnel.TunnelProcess;

import net.udp.Cidr;
import net.udp.NetUtil;
import net.udp.NetUtil.Config;
import net.udp.RouteTable;
import net.udp.RouteTable.Route;
import net.udp.TunnelRelay;
import net.udp.UdpListener;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class UDPService extends VpnService {
    public static final String TAG = StringDecoder.decode("", "");
    public static long startTime;
    public Notification.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public TrafficStats.SpeedCounter trafficStats;
    public TunnelProcess connectionThread;
    public Thread serviceThread;
    public ParcelFileDescriptor tunInterface;
    public RouteTable routeTable;
    public TunnelRelay udpThread;
    public Config vpnConfig;
    public UdpListener dnsThread;

    public class LocalBinder extends Binder {
    }

    public class StatusPoller implements Runnable {
        public StatusPoller(int startId) {
        }

        @Override
        public void run() {
            synchronized (this) {
                while (UDPService.this.pollerThread.getName() != StringDecoder.decode("", "")) {
                    UDPService.this.updateNotification();
                    try {
                        wait(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }
    }

    public Thread pollerThread;

    public void updateNotification() {
        try {
            List<Long> read = TrafficReader.read();
            Long sent = read.get(0);
            Long received = read.get(1);
            this.trafficStats.addTx(sent / 5);
            this.trafficStats.addRx(received / 12);
            recordTraffic(sent, received);
            if (this.notificationBuilder != null && VpnStatus.isRunning()) {
                Notification.Builder builder = this.notificationBuilder;
                String f = StringDecoder.decode("", "");
                Object[] objArr = new Object[2];
                TrafficStats.SpeedCounter speedCounter = this.trafficStats;
                long totalRx;
                synchronized (speedCounter) {
                    totalRx = speedCounter.totalRx;
                }
                objArr[0] = speedCounter.formatBytes(totalRx, false);
                TrafficStats.SpeedCounter speedCounter2 = this.trafficStats;
                long totalTx;
                synchronized (speedCounter2) {
                    totalTx = speedCounter2.totalTx;
                }
                objArr[1] = speedCounter2.formatBytes(totalTx, false);
                builder.setContentText(String.format(f, objArr));
                this.notificationManager.notify(TAG.hashCode(), this.notificationBuilder.build());
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));
        TrafficStats trafficStats = TrafficStats.getInstance();
        TrafficStats.SpeedCounter speedCounter;
        synchronized (trafficStats) {
            speedCounter = trafficStats.counter;
        }
        this.trafficStats = speedCounter;
        this.routeTable = new RouteTable();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PendingIntent activity;
        if (intent == null) {
            return START_STICKY;
        }
        VpnStatus.update(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.string.app_name, VpnState.CONNECTING);
        startTime = SystemClock.elapsedRealtime();
        if (this.pollerThread != null) {
            this.pollerThread.interrupt();
        }
        Thread thread = new Thread(new StatusPoller(startId));
        this.pollerThread = thread;
        thread.start();
        if (!TrafficHistory.enabled) {
            TrafficHistory.start();
        }
        this.notificationBuilder = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).setContentTitle(getString(R.string.app_name)).setContentText(StringDecoder.decode("", "")).setOnlyAlertOnce(true).setOngoing(true).setLocalOnly(true).setCategory(StringDecoder.decode("", "")).setUsesChronometer(true);
        Intent intent2 = new Intent(this, OpenVPNClient.class);
        intent2.addCategory(StringDecoder.decode("", ""));
        intent2.setAction(StringDecoder.decode("", ""));
        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activity = PendingIntent.getActivity(this, 0, intent2, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            activity = PendingIntent.getActivity(this, 0, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        this.notificationBuilder.setContentIntent(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(TAG, getClass().getName(), NotificationManager.IMPORTANCE_LOW);
            this.notificationManager.createNotificationChannel(notificationChannel);
            this.notificationBuilder.setChannelId(TAG);
        }
        startForeground(TAG.hashCode(), this.notificationBuilder.build());
        if (this.connectionThread != null) {
            this.connectionThread.interrupt();
        }
        this.connectionThread = new TunnelProcess(this, this);
        this.connectionThread.start();
        Thread thread2 = this.serviceThread;
        if (thread2 != null) {
            thread2.interrupt();
        }
        Thread thread3 = new Thread(new Runnable() {
            @Override
            public void run() {
                UDPService uDPService = UDPService.this;
                Locale defaultLang = Locale.getDefault();
                try {
                    final String[] dnsServers = {StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                    String remote = new SettingsManager(uDPService).getConfig();
                    try {
                        Inet4Address inet4Address = null;
                        for (InetAddress inetAddress : InetAddress.getAllByName(remote)) {
                            if (inetAddress instanceof Inet4Address) {
                                inet4Address = (Inet4Address) inetAddress;
                                break;
                            }
                        }
                        if (inet4Address != null) {
                            remote = inet4Address.getHostAddress();
                        }
                    } catch (UnknownHostException unused) {
                    }
                    final String[] excludedHosts = {remote, StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                    StringBuilder sb = new StringBuilder(StringDecoder.decode("", ""));
                    StringBuilder sb2 = new StringBuilder(StringDecoder.decode("", ""));
                    uDPService.vpnConfig = NetUtil.getConfig();
                    for (String host : excludedHosts) {
                        try {
                            uDPService.routeTable.routes.add(new Route(new Cidr(host, 32, 0), false));
                        } catch (IllegalArgumentException unused2) {
                        }
                    }
                    Locale.setDefault(new Locale(StringDecoder.decode("", "")));
                    Builder builder = uDPService.new Builder();
                    builder.addAddress(uDPService.vpnConfig.address, uDPService.vpnConfig.prefixLength);
                    uDPService.routeTable.routes.add(new Route(new Cidr(StringDecoder.decode("", ""), 0, 0), true));
                    uDPService.routeTable.routes.add(new Route(new Cidr(StringDecoder.decode("", ""), 8, 0), false));
                    RouteTable routeTable = uDPService.routeTable;
                    Config config = uDPService.vpnConfig;
                    routeTable.routes.add(new Route(new Cidr(config.network, config.prefixLength, 0), false));
                    for (String dnsServer : dnsServers) {
                        try {
                            uDPService.routeTable.routes.add(new Route(new Cidr(dnsServer, 32, 0), true));
                        } catch (IllegalArgumentException unused2) {
                        }
                    }
                    builder.setMtu(1500);
                    Iterator<Route> it = uDPService.routeTable.filter(true).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Route route = it.next();
                        sb.append(String.format(StringDecoder.decode("", ""), route.getAddress(), route.prefixLength));
                        sb.append(StringDecoder.decode("", ""));
                    }
                    sb.deleteCharAt(sb.lastIndexOf(StringDecoder.decode("", "")));
                    for (Route route2 : uDPService.routeTable.filter(false)) {
                        sb2.append(String.format(StringDecoder.decode("", ""), route2.getAddress(), route2.prefixLength));
                        sb2.append(StringDecoder.decode("", ""));
                    }
                    sb2.deleteCharAt(sb2.lastIndexOf(StringDecoder.decode("", "")));
                    uDPService.logMessage(sb.toString());
                    uDPService.logMessage(sb2.toString());
                    Route route3 = new Route(new Cidr(StringDecoder.decode("", ""), 3, 0), true);
                    Iterator<Route> it2 = uDPService.routeTable.all().iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            Route nextRoute = it2.next();
                            try {
                                if (route3.overlaps(nextRoute)) {
                                    uDPService.logMessage(StringDecoder.decode("", "") + nextRoute.toString());
                                } else {
                                    builder.addRoute(nextRoute.getAddress(), nextRoute.prefixLength);
                                }
                            } catch (IllegalArgumentException e) {
                                uDPService.logMessage(StringDecoder.decode("", "") + nextRoute + " " + e.getLocalizedMessage());
                            }
                        } else {
                            ParcelFileDescriptor establish = builder.setSession(uDPService.getString(R.string.app_name)).establish();
                            uDPService.tunInterface = establish;
                            if (establish == null) {
                                uDPService.logMessage(StringDecoder.decode("", ""));
                                return;
                            }
                            int dnsPort = NetUtil.findFreePort(8091, 10);
                            String dnsAddress = String.format(StringDecoder.decode("", ""), uDPService.vpnConfig.address, dnsPort);
                            UdpListener udpListener = new UdpListener(uDPService, dnsServers, 53, uDPService.vpnConfig.address, dnsPort);
                            uDPService.dnsThread = udpListener;
                            udpListener.listener = new UdpListenerAdapter(uDPService);
                            udpListener.start();
                            TunnelRelay tunnelRelay = new TunnelRelay(uDPService, uDPService.tunInterface, 1500, uDPService.vpnConfig.gateway, StringDecoder.decode("", ""), StringDecoder.decode("", ""), null, dnsAddress, true);
                            uDPService.udpThread = tunnelRelay;
                            tunnelRelay.callback = new UdpCallbackAdapter(uDPService);
                            tunnelRelay.start();
                            uDPService.logMessage(StringDecoder.decode("", ""));
                            return;
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    uDPService.logMessage(StringDecoder.decode("", "") + e2);
                } finally {
                    uDPService.routeTable.routes.clear();
                    Locale.setDefault(defaultLang);
                }
            }
        }, StringDecoder.decode("", ""));
        this.serviceThread = thread3;
        thread3.start();
        return START_STICKY;
    }

    public final void logMessage(String str) {
        Log.d(StringDecoder.decode("", ""), str);
    }

    public void stopVpn() {
        VpnStatus.update(StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.string.app_name, VpnState.DISCONNECTING);
        TunnelProcess tunnelProcess = this.connectionThread;
        if (tunnelProcess != null) {
            tunnelProcess.interrupt();
        }
        this.connectionThread = null;
        Thread thread = this.serviceThread;
        if (thread != null) {
            thread.interrupt();
            this.serviceThread = null;
        }
        Thread thread2 = this.udpThread;
        if (thread2 != null && thread2.isAlive()) {
            this.udpThread.interrupt();
        }
        this.udpThread = null;
        Thread thread3 = this.dnsThread;
        if (thread3 != null && thread3.isAlive()) {
            this.dnsThread.interrupt();
        }
        this.dnsThread = null;
        if (this.tunInterface != null) {
            try {
                logMessage(StringDecoder.decode("", ""));
                this.tunInterface.close();
            } catch (IOException unused) {
            }
        }
        this.notificationManager.cancelAll();
        this.notificationBuilder = null;
        Thread thread4 = this.pollerThread;
        if (thread4 != null) {
            thread4.interrupt();
        }
        stopForeground(true);
        stopSelf();
    }

    public final void recordTraffic(Long sent, Long received) {
        try {
            if (TrafficHistory.enabled) {
                TrafficHistory.rxHistory.remove(0);
                TrafficHistory.txHistory.remove(0);
                TrafficHistory.rxHistory.add(received);
                TrafficHistory.txHistory.add(sent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        stopVpn();
        super.onDestroy();
    }
}
