package com.renrafen.mall.protocol.pipe.core;

/**
 * 管道命令接口的标记接口
 */
public interface PipeService {







}
