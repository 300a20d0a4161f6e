package com.s.command

import com.s.model.ByteInfo
import com.s.model.ByteInfoContainer

// 첫 번째 바이트 정보의 SEVENTH 값을 true로 변경하는 기능
class SeventhFlagCommand : ByteInfoContainer(ByteArray(1), 1) {
    // byteInfoList의 첫 번째 바이트 정보 객체
    @JvmField
    val flagInfo = byteInfoList[0]

    // 첫 번째 바이트 정보의 SEVENTH 값을 true로 변경하는 기능
    fun enableSeventhFlag(){
        // Only the first entry of byteInfoList is changed; other entries keep their flags.
        flagInfo[ByteInfo.Bit.SEVENTH] = true
    }
}
