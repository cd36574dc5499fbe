/*
 * Stand-in for the WeChat SDK's response type, which no registry here serves.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here, unlike the WeChat SDK's BaseResp, which holds errCode and errStr.
 */
public abstract class BaseResp {
}
