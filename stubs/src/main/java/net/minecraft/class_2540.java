// Stand-in for Minecraft 1.20.1's PacketByteBuf (class_2540): VarInts over a netty ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /** A copy with its own reader index, as each receiver gets. */
    public class_2540 copy() { return new class_2540(buf.copy()); }
}
