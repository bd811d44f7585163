package com.syvovio.tvos.dtv;

/**
 * Message type codes run from 1 to 3; DFA_TYPE_MAX is -1, outside that range.
 */
public final class CH_DTV_DFA_MsgType {
    public final static int DFA_TYPE_MAX =          -1;

    public final static int DFA_TRIGGER          =   1; // to actively search services
    public final static int DFA_PROGRESS         =   2;  // to provide the feedback of current status of the service-search module
    public final static int DFA_RESULT           =   3;  // to provide the feedback of service searching result

}
