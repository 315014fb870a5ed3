/*
 * Plain mutable header record with byte and short fields and a 16-byte token allocated per
 * instance.
 */
package com.volcengine.vegame.common.sdkreporter.compression;

public final class PacketHeader {
    public byte kind;
    public byte flags;
    public byte version;
    public byte status;
    public short length;
    public short checksum;
    public byte priority;
    public byte[] token = new byte[16];
}
