package unnamed;

/**
 * SDK 回调的容器，SdkConfig 初始化时创建
 */
public class SdkCallbackHolder {
}
