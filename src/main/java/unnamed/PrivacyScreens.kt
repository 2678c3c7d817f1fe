/*
 * Builds a small privacy flow on Compose Navigation: a root list with two entries, each opening a
 * page that loads a web address from AppConfig in a WebView. PrivacyPage resolves the title and
 * text colors once and passes them down to the pages it registers. Every page puts the shared
 * TitleBar above a body that is handed to the caller's content wrapper, so only the body gets that
 * wrapper. On every page, back pops the navigation stack, and when there is nothing to pop it
 * calls finishActivity instead.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.torritor.period.R
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

/**
 * startRoute.name is used as the start destination, so it must equal one of the three route
 * strings registered below ("Root", "PrivacyPolicy" or "UserAgreement"). The content wrapper is
 * passed unchanged to every page and must invoke the lambda it receives, as the default { it() }
 * does, or the page body never appears.
 */
@Composable
fun PrivacyPage(
    startRoute: Route = Route.Root,
    finishActivity: () -> Unit,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    content: @Composable (@Composable () -> Unit) -> Unit = { it() },
) {
    // 获取导航控制器
    val navController = rememberNavController()

    // 未指定颜色时按深色模式取白色或黑色
    val titleColor = color.takeOrElse { if (isSystemInDarkTheme()) Color.White else Color.Black }
    // takeOrElse keeps a caller-supplied color and falls back only when the value is
    // Color.Unspecified. With both defaults in dark theme, the title and the button text are both
    // White.
    val buttonTextColor = textColor.takeOrElse { if (isSystemInDarkTheme()) Color.White else Color.Black }

    // Forward navigation slides the new page in from the right and the old one out to the left
    // over 400 ms. The pop transitions slide the other way, so going back looks like the reverse.
    NavHost(
        navController = navController,
        startDestination = startRoute.name,
        modifier = Modifier.systemBarsPadding(),
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
        },
        exitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
        },
        popEnterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(400))
        },
        popExitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(400))
        }
    ) {
        // 隐私政策根页面
        composable("Root") {
            // Only the root page uses buttonTextColor. The detail pages take the title color
            // alone.
            PrivacyRootPage(
                color = titleColor,
                textColor = buttonTextColor,
                content = content,
                onBackClick = {
                    if (!navController.popBackStack()) {
                        // popBackStack returns false when the current entry is the only one, for
                        // example when startRoute opened a detail page directly. In that case back
                        // closes the activity instead of going to the root list.
                        finishActivity()
                    }
                },
                onPrivacyPolicyClick = {
                    navController.navigate("PrivacyPolicy")
                },
                onUserAgreementClick = {
                    navController.navigate("UserAgreement")
                }
            )
        }

        // 隐私政策页面
        composable("PrivacyPolicy") {
            // The policy address is read from AppConfig.instance each time this destination is
            // composed.
            PrivacyDetailPage(
                title = stringResource(R.string.privacy_policy),
                color = titleColor,
                content = content,
                onBackClick = {
                    if (!navController.popBackStack()) {
                        // Same back rule as on the root page: finish only when there is nothing to
                        // pop.
                        finishActivity()
                    }
                },
                webUrl = AppConfig.instance.privacyPolicyUrl
            )
        }


        // 用户协议页面
        composable("UserAgreement") {
            // The user agreement uses the same detail page as the privacy policy and differs only
            // in its title and address.
            PrivacyDetailPage(
                title = stringResource(R.string.user_agreement),
                color = titleColor,
                content = content,
                onBackClick = {
                    if (!navController.popBackStack()) {
                        finishActivity()
                    }
                },
                webUrl = AppConfig.instance.userAgreementUrl
            )
        }

    }
}

/**
 * 显示title栏
 * @param title 页面标题
 * @param color 标题颜色
 * @param onBackClick 返回按钮点击回调
 */
@Composable
fun TitleBar(title: String, color: Color, onBackClick: () -> Unit) {
    // 标题
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
    ) {
        // 返回按钮
        IconButton(
            onClick = { onBackClick() },
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterStart)
                .offset(x = 16.dp)
        ) {
            // The icon takes the resolved title color so it matches the title text. Its content
            // description is a fixed English string, not a resource.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = color)
        }

        // The Row holds a weighted child, so it spreads across the bar's full width, and the Text
        // gets what is left after the two spacers.
        Row(modifier = Modifier.align(Alignment.Center)) {
            // The 56 dp spacer sits clear of the back button, which ends 40 dp from the start (16
            // dp offset plus 24 dp size).
            Spacer(modifier = Modifier.width(56.dp))
            // The title text keeps its default start alignment, so it begins just after the left
            // spacer and is not centered on the bar.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = color,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The matching right spacer keeps the title's space symmetric. On a 360 dp wide bar,
            // the title gets 248 dp.
            Spacer(modifier = Modifier.width(56.dp))
        }
    }
}

/**
 * 隐私政策根页面
 * @param onBackClick 返回
 * @param onPrivacyPolicyClick 隐私政策点击
 * @param onUserAgreementClick 用户协议点击
 */
@Composable
fun PrivacyRootPage(
    color: Color,
    textColor: Color,
    content: @Composable (@Composable () -> Unit) -> Unit = { it() },
    onBackClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onUserAgreementClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The title bar sits outside the content wrapper, so the wrapper does not affect it.
        TitleBar(
            title = stringResource(R.string.privacy_title),
            color = color,
            onBackClick = { onBackClick() }
        )

        // The whole button list is passed to the wrapper as a single composable lambda.
        content {
            // 按钮列表
            Column(modifier = Modifier.fillMaxSize()) {
                // 隐私政策
                TextButton(
                    onClick = { onPrivacyPolicyClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                ) {
                    // Filling the button width with start alignment puts the label at the left
                    // edge instead of TextButton's centered default.
                    Text(
                        text = stringResource(R.string.privacy_policy),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = textColor,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start
                    )
                }
                // 分割线
                HorizontalDivider(thickness = 0.3.dp)
                // 用户协议
                TextButton(
                    onClick = { onUserAgreementClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                ) {
                    // Styled the same as the privacy policy label so both rows line up.
                    Text(
                        text = stringResource(R.string.user_agreement),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = textColor,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    }
}


/**
 * 隐私政策/用户协议页面
 * @param title 标题
 * @param color 标题颜色
 * @param content 内容区容器
 * @param onBackClick 返回点击
 * @param webUrl 加载的web地址
 */
@Composable
fun PrivacyDetailPage(
    title: String,
    color: Color,
    content: @Composable (@Composable () -> Unit) -> Unit = { it() },
    onBackClick: () -> Unit,
    webUrl: String
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // 标题
        TitleBar(
            title = title,
            color = color,
            onBackClick = { onBackClick() }
        )

        // 内容区
        content {
            // The Box stacks the progress indicator on top of the WebView and centers it.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // 隐私政策WebView
                val state = rememberWebViewState(webUrl)
                // Each WebView instance is set up by WebViewSetup.setup as soon as it is created,
                // before it loads the URL.
                WebView(state = state, onCreated = { WebViewSetup.setup(it) })
                // 加载中显示进度
                if (state.isLoading) {
                    // The indicator shows only while state.isLoading is true. Its color is fixed
                    // to black and ignores the resolved theme colors.
                    CircularProgressIndicator(color = Color.Black)
                }
            }
        }
    }
}
