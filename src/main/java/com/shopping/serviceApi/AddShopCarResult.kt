package com.shopping.serviceApi

/**
 * Reply data of cart/front/addItemToCart; the app reads only the envelope's code, so no field is
 * mapped.
 */
class AddShopCarResult
