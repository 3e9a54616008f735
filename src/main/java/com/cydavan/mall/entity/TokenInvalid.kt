package com.cydavan.mall.entity

import java.io.Serializable

/**
 * token失效
 */
class TokenInvalid : Serializable
