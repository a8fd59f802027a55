/*
 * Queries a time server with a single SNTP exchange over UDP and keeps the resulting server time.
 * requestTime builds a 48-byte client packet, stamps its send time with writeTimestamp, sends it
 * to port 123 and reads the reply into the same buffer. readTimestamp and readUnsignedInt decode
 * the server's timestamps, checkResponse rejects unusable replies, and the standard offset formula
 * yields ntpTime. Callers should read getNtpTime only after requestTime returns true.
 */
package app.location.wifi;

import android.os.SystemClock;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import app.camera.ui.StringHelper;

public class SntpClient{

    /**
     * Server time in milliseconds since 1970 at the moment the last successful reply arrived; it
     * stays 0 until then and keeps its old value when a request fails.
     */
    public long ntpTime;

    public static class SntpException extends Exception{
        public SntpException(String str){
            super(str);
        }
    }

    /**
     * Checks run in order and the first failure throws, so a reply with several problems reports
     * only the earliest one; mode 4 is a server reply and mode 5 a broadcast.
     */
    public static void checkResponse (byte leap, byte mode, int stratum, long transmitTime)
            throws SntpException{
        //Check LeapIndicator
        if (leap == 3){
            throw new SntpException(StringHelper.transform(""));
        }

        //Check mode
        if (mode != 4 && mode != 5){
            throw new SntpException(StringHelper.transform("") + mode);
        }

        //Check stratum
        if (stratum == 0 || stratum > 15){
            throw new SntpException(StringHelper.transform("") + stratum);
        }

        //check transmitTime
        if (transmitTime == 0){
            throw new SntpException(StringHelper.transform(""));
        }
    }

    public final void writeTimestamp(byte[] buffer, int offset, long time) {
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0x00);
            return;
        }

        // time is in ms
        long seconds = time / 1000L;
        // Example: 1500 ms gives 1 second and 500 ms, and the fraction becomes 500 * 2^32 / 1000 =
        // 0x80000000, written as bytes 0x80, 0x00, 0x00 and a random last byte.
        long milliseconds = time - seconds * 1000L;

        //seconds between 1900 and 1970
        seconds += 0x83AA7E80L;

        //fraction = milliseconds * 2^32 / 1000
        long fraction = milliseconds * 0x100000000L / 1000L;

        //write seconds and fraction
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        //Lowest byte is random
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }

    public SntpClient(){
        //do nothing
    }

    public long getNtpTime() {
        return ntpTime;
    }


    public final long readUnsignedInt(byte[] buffer, int offset){
        long b0 = buffer[offset];
        long b1 = buffer[offset + 1];
        long b2 = buffer[offset + 2];
        long b3 = buffer[offset + 3];

        //BIG-ENDIAN
        if ((b0 & 0x80) == 0x80) b0 = (b0 & 0x7F) + 0x80;
        // Java bytes are signed, so each of these lines maps a negative byte back to 0 to 255:
        // 0xC8 reads as -56, and (-56 & 0x7F) + 0x80 = 0x48 + 0x80 = 200.
        if ((b1 & 0x80) == 0x80) b1 = (b1 & 0x7F) + 0x80;
        if ((b2 & 0x80) == 0x80) b2 = (b2 & 0x7F) + 0x80;
        if ((b3 & 0x80) == 0x80) b3 = (b3 & 0x7F) + 0x80;

        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + (long) b3;
    }

    public final long readTimestamp(byte[] buffer, int offset){
        long seconds = readUnsignedInt(buffer,offset);
        long fraction = readUnsignedInt(buffer,offset + 4);

        // An all-zero timestamp is what writeTimestamp writes for 0, so it maps back to 0 instead
        // of a time before 1970.
        if (seconds == 0 && fraction == 0){
            return 0;
        }
        // Reverses writeTimestamp: a fraction of 0x80000000 gives 0x80000000 * 1000 / 2^32 = 500
        // ms.
        return ((seconds - 0x83AA7E80L)*1000) + ((fraction * 1000L)/0x100000000L);
    }


    public boolean requestTime(String host, int timeout)
    {
        DatagramSocket socket = null;
        try{
            InetAddress address = InetAddress.getByName(host);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            //LI[6-7], Version[3-5], Mode[0-2]
            int LI = 0;
            int VN = 3;
            int Mode = 3;

            //first byte
            buffer[0] = (byte)((LI << 6) | (VN << 3) | Mode);

            //client sends clock
            long timeClientSent = System.currentTimeMillis(); //Transmit Timestamp(Client)
            // The monotonic reading lets the receive time be computed as send time plus elapsed
            // ticks, so a wall clock change during the exchange does not skew the result.
            long timeStartTickClientSend = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 0x28, timeClientSent);

            socket.send(request);

            // The reply overwrites the request buffer; its Originate Timestamp at 0x18 is the
            // server's copy of the transmit time written above.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);

            //client receive time, derived from the monotonic clock
            long timeClientReceivedResp = SystemClock.elapsedRealtime() + timeClientSent - timeStartTickClientSend;
            byte info = buffer[0];

            byte leap = (byte)((info >> 6) & 0x03);        // 3: not synchronized
            byte mode = (byte)(info & 0x07);
            int stratum = (int)(buffer[1] & 0xff);         // only 1..15 accepted

            long timeClientReference = readTimestamp(buffer, 0x18);  //Originate Timestamp(Client)
            long timeServerReceived = readTimestamp(buffer, 0x20);   // Receive Timestamp(Server)
            long timeServerSent = readTimestamp(buffer, 0x28);       //Transmit Timestamp(Server)

            checkResponse(leap, mode, stratum, timeServerSent);

            // round trip delay = elapsed client time - time spent on the server
            // offset = [ (server received - client sent) + (server sent - client received) ] / 2
            long roundTripDelay = (timeClientReceivedResp - timeClientSent) - (timeServerSent - timeServerReceived) ;
            // Example: client sent 1000, received 1100, server received 1040 and sent 1050 gives
            // delay 100 - 10 = 90 and offset ((1040 - 1000) + (1050 - 1100)) / 2 = -5, so ntpTime
            // becomes 1095.
            long localClockOffset = ((timeServerReceived - timeClientReference) + (timeServerSent - timeClientReceivedResp)) / 2;

            Log.d(StringHelper.transform(""), StringHelper.transform("") + address.toString() + StringHelper.transform("")+ roundTripDelay);
            Log.d(StringHelper.transform(""), StringHelper.transform("") + roundTripDelay + StringHelper.transform("") + localClockOffset
                    + StringHelper.transform(""));

            //server time at the moment the response was received
            ntpTime = timeClientReceivedResp + localClockOffset;

        }catch (Exception e){
            // Unknown hosts, receive timeouts and rejected replies all end here with ntpTime
            // unchanged, and the finally block still closes the socket.
            Log.e(StringHelper.transform(""),StringHelper.transform("")+e.getMessage());
            return false;
        }
        finally
        {
            if (socket != null) socket.close();
        }
        return true;
    }
}
