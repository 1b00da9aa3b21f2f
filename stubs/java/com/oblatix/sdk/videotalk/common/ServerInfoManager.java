// Stand-in for the video-talk SDK's ServerInfoManager (vendor video-talk SDK, not served): the room service, held in memory.
package com.oblatix.sdk.videotalk.common;

import com.oblatix.sdk.videotalk.EvcErrorMessage;
import com.videogo.exception.BaseException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ServerInfoManager {
    private static final ServerInfoManager INSTANCE = new ServerInfoManager();
    private final AtomicInteger nextRoomId = new AtomicInteger(1000);
    private final AtomicInteger nextClientId = new AtomicInteger(1);
    /** Open rooms: id → room. */
    public final Map<Integer, Room> rooms = new ConcurrentHashMap<>();

    public static ServerInfoManager getInstance() {
        return INSTANCE;
    }

    public RoomInfo genRoomInfoByPassword(String password, String customId) {
        Room room = new Room(nextRoomId.getAndIncrement(), password);
        rooms.put(room.roomId, room);
        return new RoomInfo(room, nextClientId.getAndIncrement(), customId);
    }

    public RoomInfo getRoomInfoByRoomId(Integer roomId, String customId) throws BaseException {
        Room room = roomId == null ? null : rooms.get(roomId);
        if (room == null) throw new BaseException(EvcErrorMessage.ROOM_NOT_EXIST.desc, EvcErrorMessage.ROOM_NOT_EXIST.code);
        return new RoomInfo(room, nextClientId.getAndIncrement(), customId);
    }

    public static class Room {
        public final int roomId;
        public final String password;
        /** clientId → user name of those in the room. */
        public final Map<Integer, String> members = new ConcurrentHashMap<>();

        Room(int roomId, String password) {
            this.roomId = roomId;
            this.password = password;
        }
    }

    public static class ConferenceInfo {
        private final int roomId;

        ConferenceInfo(int roomId) { this.roomId = roomId; }

        public int getRoomId() { return roomId; }
        /** The media server runs in-process here. */
        public String getVtmIp() { return "localhost"; }
        public int getVtmPort() { return 0; }
    }

    public static class RoomInfo {
        private final ConferenceInfo conferenceInfos;
        private final long clientId;
        private final String customId;

        RoomInfo(Room room, long clientId, String customId) {
            this.conferenceInfos = new ConferenceInfo(room.roomId);
            this.clientId = clientId;
            this.customId = customId;
        }

        public ConferenceInfo getConferenceInfos() { return conferenceInfos; }
        public long getClientId() { return clientId; }
        public String getCustomId() { return customId; }
    }
}
