package com.dortatia.social.adapter

/** The circle home's posts: CircleAdapter's rows, without the same-area badge. */
typealias CirclePostAdapter = CircleAdapter
