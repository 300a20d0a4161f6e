package com.s.command

import com.s.flag.FlagByteInfo
import com.s.packet.BytePacket

// 첫 번째 바이트 정보의 SEVENTH 값을 true로 변경하는 기능
class SeventhFlagCommand : BytePacket() {
    // byteInfoList의 첫 번째 바이트 정보 객체
    @JvmField
    val flagInfo = byteInfoList[0] as FlagByteInfo

    // 첫 번째 바이트 정보의 SEVENTH 값을 true로 변경하는 기능
    fun enableSeventhFlag(){
        // Only the first entry of byteInfoList is changed; other entries keep their flags.
        flagInfo.setFlag(FlagByteInfo.Flag.SEVENTH, true)
    }
}
