// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi, not served here; the new
// com.tencent.mm.opensdk is): the framework only declares a field of this type and calls nothing.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
