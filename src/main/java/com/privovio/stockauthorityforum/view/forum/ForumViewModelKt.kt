package com.privovio.stockauthorityforum.view.forum
