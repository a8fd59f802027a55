package app.cache4;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.HttpUrl;

import app.camera.ui.StringHelper;

import app.device.check.CloseUtils;
import app.device.check.ProcessNameHelper;

public class DnsCache {
    public static Map<String, String> hostIpMap;
    public static Random random = new Random(System.currentTimeMillis());

    public static List<InetAddress> getAddresses(String host) {
        return readFromDisk(host);
    }

    public static void saveToDisk(String host, List<InetAddress> list) {
        while (list.size() > CacheFiles.getMaxFilesConfig()) {
            list.remove(0);
        }
        File cacheFile = CacheFiles.cacheFile(cacheKey(host));
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(cacheFile));
            objectOutputStream.writeObject(list);
        } catch (IOException e) {
            return;
        } finally {
            CloseUtils.closeQuietly(objectOutputStream);
        }
    }

    public static String cacheKey(String host) {
        return String.valueOf(CacheFiles.checksum((ProcessNameHelper.getProcessName() + StringHelper.transform("") + host).getBytes()));
    }

    public static String getCachedIp(String host) {
        return hostIpMap.get(host);
    }

    // Prefers the first previously stored address that is still resolved; otherwise stores a random one.
    public static List<InetAddress> selectAddresses(String url, String host, List<InetAddress> list) {
        if (CacheFiles.isCacheUsable()) {
            return list;
        }
        if (!url.contains(host)) {
            try {
                host = HttpUrl.parse(url).host();
            } catch (Exception ignored) {
            }
        }
        ArrayList arrayList = new ArrayList();
        List<InetAddress> readFromDisk = readFromDisk(host);
        if (!(readFromDisk == null || list == null)) {
            for (InetAddress inetAddress : readFromDisk) {
                if (list.contains(inetAddress)) {
                    arrayList.add(inetAddress);
                    break;
                }
            }
        }
        if (arrayList.isEmpty() && list != null && !list.isEmpty()) {
            InetAddress randomAddress = list.get(random.nextInt(list.size()));
            arrayList.add(randomAddress);
            if (readFromDisk == null) {
                readFromDisk = new ArrayList<>();
            }
            readFromDisk.add(randomAddress);
            saveToDisk(host, readFromDisk);
        }
        if (!arrayList.isEmpty()) {
            hostIpMap.put(host, ((InetAddress) arrayList.get(0)).getHostAddress());
        }
        return arrayList;
    }

    public static List<InetAddress> readFromDisk(String host) {
        File cacheFile = CacheFiles.cacheFile(cacheKey(host));
        ObjectInputStream objectInputStream = null;
        if (!cacheFile.exists()) {
            return null;
        }
        try {
            objectInputStream = new ObjectInputStream(new FileInputStream(cacheFile));
            return (ArrayList) objectInputStream.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            CloseUtils.closeQuietly(objectInputStream);
        }
    }

    static {
        HashMap hashMap = new HashMap();
        hostIpMap = hashMap;
    }
}
