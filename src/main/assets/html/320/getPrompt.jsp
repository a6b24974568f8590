<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width">
<title>提示</title>
</head>
<body style="margin:0;padding:24px;background:#FFFFFF;color:#333333;text-align:center">
<p style="font-size:16px">网络连接失败，页面无法打开。</p>
<p style="font-size:14px;color:#666666">请检查网络设置后返回重试。</p>
</body>
</html>
