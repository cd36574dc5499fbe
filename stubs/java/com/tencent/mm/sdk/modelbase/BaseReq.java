/*
 * Stand-in for the WeChat SDK's request type, which no registry here serves.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here, unlike the WeChat SDK's BaseReq, which declares an abstract getType.
 */
public abstract class BaseReq {
}
