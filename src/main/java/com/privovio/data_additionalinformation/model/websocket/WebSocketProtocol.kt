/*
 * Holds WebSocket constants: the ping and pong control-frame opcodes and the standard close status
 * codes, where 1005 stands for a close that carried no status code.
 */
package com.privovio.data_additionalinformation.model.websocket

object WebSocketProtocol {
    const val OPCODE_CONTROL_PING: Byte = 0x9
    const val OPCODE_CONTROL_PONG: Byte = 0xA

    const val EMPTY = 1005
    const val NORMAL_CLOSURE = 1000
    const val END_POINT_UNAVAILABLE = 1001
    const val PROTOCOL_ERROR = 1002
    const val INVALID_MESSAGE_MESSAGE_TYPE = 1003
    const val INVALID_PAYLOAD_DATA = 1007
    const val POLICY_VIOLATION = 1008
    const val MESSAGE_TOO_BIG = 1009
    const val MANDATORY_EXTENSION = 1010
    const val INTERNAL_SERVER_ERROR = 1011
}
