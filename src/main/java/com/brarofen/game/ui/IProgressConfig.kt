package com.brarofen.game.ui

/**
 * 提供给游戏进度控件的配置接口抽象
 */
interface IProgressConfig
